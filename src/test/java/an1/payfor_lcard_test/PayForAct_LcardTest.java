/*
 * Runs the L-card top-up screen against the stub server. Each case issues a card at the server,
 * opens the screen, then fills both fields and taps pay through pay. pay waits for a new dialog to
 * appear, and title and dialogMessage read it.
 */
package an1.payfor_lcard_test;

import static an1.example.testfacec.Store.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import an1.example.testfacec.R;
import stubserver.Accounts;
import stubserver.StoreEndpoints;
import stubserver.StubServer;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class PayForAct_LcardTest {

    /**
     * The card-payment endpoint; its request count shows whether a tap reached the server.
     */
    private static final String PAY = "/store/lcard/mobile/store_mobile_lcard.jsp";

    @Test
    public void anIssuedCardPaysItsLpoints() throws Exception {
        StoreEndpoints.issueLcard("LC20001", "pw2001", 300);
        PayForAct_Lcard a = openLcard();
        pay(a, "LC20001", "pw2001");
        // A card issued for 300 credits 300 L points, which the success message repeats.
        assertEquals(a.getString(R.string.Error_003), title());
        assertEquals(a.getString(R.string.Error_003_w) + "\n您已儲值300L點", dialogMessage());
        assertEquals(300, Accounts.byId(passport()).lpoints);
        StubServer.Request sent = StubServer.last(PAY);
        // Besides passport, card and password, the request carries the screen's token and ck
        // values.
        assertEquals(passport() + " LC20001 pw2001 " + a.token + " " + a.ck, sent.get("passport") + " " + sent.get("cardnumber") + " "
                + sent.get("cardpassword") + " " + sent.get("t") + " " + sent.get("ck"));
    }

    @Test
    public void anEmptyFieldSendsNothingAndAWrongPasswordIsRefused() throws Exception {
        StoreEndpoints.issueLcard("LC20002", "pw2002", 150);
        PayForAct_Lcard a = openLcard();
        // The count before the tap proves that an empty password field sends no request.
        int payments = StubServer.received(PAY).size();
        pay(a, "LC20002", "");
        assertEquals("輸入錯誤 卡號或密碼為空\n請重新輸入", title() + " " + dialogMessage());
        assertEquals(payments, StubServer.received(PAY).size());

        pay(a, "LC20002", "pw9999");
        assertEquals(a.getString(R.string.Error_004), title());
        assertEquals("卡號或密碼錯誤\n" + a.getString(R.string.Error_004), dialogMessage());
    }

    private static PayForAct_Lcard openLcard() throws Exception {
        ready(GAME);
        PayForAct_Lcard a = channel("Lcard_mobile", PayForAct_Lcard.class);
        // The pay button gets its listener only once the screen's setup finishes, so tapping
        // earlier would do nothing.
        Wait.until("the key", () -> a.findViewById(R.id.an1_button1_lcard).hasOnClickListeners());
        return a;
    }

    private static void pay(PayForAct_Lcard a, String card, String password) {
        ((EditText) a.findViewById(R.id.an1_editText1_lca)).setText(card);
        ((EditText) a.findViewById(R.id.an1_editText2_lca)).setText(password);
        // Keeps the previous dialog, because an earlier pay already left one; waiting for a
        // different dialog catches this tap's answer.
        Object before = ShadowAlertDialog.getLatestAlertDialog();
        a.findViewById(R.id.an1_button1_lcard).performClick();
        Wait.until("the answer", () -> ShadowAlertDialog.getLatestAlertDialog() != before);
    }

    private static String title() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }
}
