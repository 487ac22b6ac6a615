/*
 * Runs the MyCard in-game card screen against the stub server. open first checks the player's
 * session, which gives the passport, then opens the screen. The submit helper resets the dialogs
 * and then waits for a new dialog and a re-enabled button. The second test replaces one reply and
 * restores the endpoints in finally.
 */
package an1.payfor_mycard_test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import an1.example.testfacec.R;
import an1.mellevia.popup.AccountHelper;
import app.cyrino.TopUp;
import stubserver.Accounts;
import stubserver.MyCardEndpoints;
import stubserver.StubServer;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class PayForAct_mycardTest {

    /** The player's session is checked first (as the exchange screen's CheckSessionTask does), which gives the passport. */
    private static PayForAct_mycard open(Accounts.Account player) throws Exception {
        // The session check must run before the screen opens, since the screen needs the passport
        // it yields.
        new AccountHelper().getUserInfo(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()), Accounts.openSession(player));
        return TopUp.open(PayForAct_mycard.class, "MycardIngame_mobile");
    }

    private static String submitAndWaitForTheDialog(PayForAct_mycard screen, String card, String password) {
        ((EditText) screen.findViewById(R.id.an1_editText1_myca)).setText(card);
        ((EditText) screen.findViewById(R.id.an1_editText2_myca)).setText(password);
        // Clears earlier dialogs so the wait sees only the one from this tap.
        ShadowAlertDialog.reset();
        screen.submitButton.performClick();
        // The button is disabled while a request is running; waiting for it too makes sure the
        // exchange has finished.
        Wait.until("the result", () -> ShadowAlertDialog.getLatestAlertDialog() != null && screen.submitButton.isEnabled());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return Shadows.shadowOf(dialog).getTitle() + "|" + Shadows.shadowOf(dialog).getMessage();
    }

    @Test
    public void storesAnIssuedCardAfterAskingForBothFields() throws Exception {
        Accounts.Account player = TopUp.player();
        MyCardEndpoints.issueMyCard("MCARD0001", "pw1234", 350);
        PayForAct_mycard screen = open(player);
        // A password of one space counts as empty.
        assertEquals("输入错误|账户名或密码为空\n请重新输入", submitAndWaitForTheDialog(screen, "MCARD0001", " "));
        // 350 MY points on the card give 350 L points.
        assertEquals("儲值成功|儲值成功，請返回遊戲查看。\n您已儲值350MY點\n獲得350L點", submitAndWaitForTheDialog(screen, "MCARD0001", "pw1234"));
        assertEquals(350, player.lpoints);
        assertEquals("MCARD0001", StubServer.last(MyCardEndpoints.INGAME).get("cardNum"));
    }

    @Test
    public void aReplyThatIsNotJsonIsToldAndGivesTheButtonBack() throws Exception {
        PayForAct_mycard screen = open(TopUp.player());
        // Only the getMycardTradeType request to INGAME gets no reply, so its parsing fails.
        StubServer.on(MyCardEndpoints.INGAME, "getMycardTradeType", r -> null);
        try {
            ((EditText) screen.findViewById(R.id.an1_editText1_myca)).setText("MCARD0002");
            ((EditText) screen.findViewById(R.id.an1_editText2_myca)).setText("pw1234");
            ShadowAlertDialog.reset();
            screen.submitButton.performClick();
            // The tap disables the button at once, before the reply comes back.
            assertFalse(screen.submitButton.isEnabled());
            Wait.until("the button back", () -> screen.submitButton.isEnabled());
            assertEquals(screen.getString(R.string.Error_0010_w), Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        } finally {
            MyCardEndpoints.register();
        }
    }
}
