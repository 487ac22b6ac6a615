/*
 * Tests the in-game MyCard screen: one full purchase that ends credited, and SDK answers that must
 * not lead to a pay-success request. The second case reuses one started pay screen. It feeds it,
 * in turn, a failing return code, a success return code with a non-paid result, and the SDK's own
 * unpaid answer. It checks the toast each time and that neither a pay-success request nor any
 * points followed.
 */
package app.cyrino;

import static app.cyrino.TopUp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubserver.MyCardEndpoints.*;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import an1.example.testfacec.R;
import stubserver.Accounts;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class MycardIngame_mobile_DJ_ActivityTest {

    @Test
    public void buysAnItemThroughMyCardAndIsCredited() throws Exception {
        Accounts.Account player = player();
        MycardIngame_mobile_DJ_Activity screen = openList(MycardIngame_mobile_DJ_Activity.class, "MycardIngame_mobile_DJ");
        assertEquals("星海傳說 天鷹一服", ((TextView) screen.findViewById(R.id.tv_paytitle)).getText().toString());
        assertEquals("MyCard點數卡 300TWD", rowText(screen, 1));
        assertEquals("儲值成功，獲得300L點012", buyAndPay(screen, 1, "MC_INGAME_300", "300"));
        // The convert request carries the item's point amount, here 300 for the second row.
        assertEquals("300", last(CONVERT).get("lpoint"));
        assertEquals(300, player.lpoints);
        assertTrue(paidOverHttps());
    }

    @Test
    public void onlyAPaymentMyCardCallsCompleteAsksForTheCredit() throws Exception {
        Accounts.Account player = player();
        MycardIngame_mobile_DJ_Activity screen = openList(MycardIngame_mobile_DJ_Activity.class, "MycardIngame_mobile_DJ");
        int asked = received(PAY_SUCCESS);
        buy(screen, 0);
        ShadowActivity.IntentForResult sdk = sdk(screen);
        // returnCode 1 with payResult 0 is refused; compare PAID in TopUp, which is returnCode 1
        // with payResult 3.
        pay(screen, sdk, "{\"returnCode\":\"1\",\"payResult\":\"0\"}");
        assertEquals("交易失敗", ShadowToast.getTextOfLatestToast());
        // Clears the latest toast so the next assertion, which expects the same text, cannot pass
        // on the previous message.
        ShadowToast.reset();
        pay(screen, sdk, "{\"returnCode\":\"0\",\"payResult\":\"3\"}");
        assertEquals("交易失敗", ShadowToast.getTextOfLatestToast());
        // The SDK activity's own result, with no payment made, must read as a cancel rather than a
        // failure.
        answerUnpaid(screen, sdk);
        assertEquals("取消交易", ShadowToast.getTextOfLatestToast());
        // Its condition is already true, so this only gives a late request the chance its label
        // names before the count is compared.
        Wait.until("any late request", () -> true);
        assertEquals(asked, received(PAY_SUCCESS));
        assertEquals(0, player.lpoints);
    }
}
