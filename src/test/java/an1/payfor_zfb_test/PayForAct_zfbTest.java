/*
 * Runs the Alipay screen: buy opens an order and hands it to PayTask, whose answer decides the
 * dialog. A paid answer is followed by a feedback request to the server, which credits the points;
 * a cancelled one sends none.
 */
package an1.payfor_zfb_test;

import static an1.example.testfacec.Store.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import an1.example.testfacec.R;
import stubserver.Accounts;
import stubserver.StubServer;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class PayForAct_zfbTest {

    /**
     * The feedback endpoint; its request count shows whether the server was asked to confirm.
     */
    private static final String FEEDBACK = "/store/alipay/mobile/mobileFeedBack_url.jsp";

    @Test
    public void aPaidOrderIsConfirmedByTheServersFeedback() throws Exception {
        PayForAct_zfb a = pay(true);
        assertEquals(a.getString(R.string.Error_003), title());
        assertEquals(a.getString(R.string.Error_003_w), dialogMessage());
        StubServer.Request order = StubServer.last("/store/alipay/mobile/initAlipay_url.jsp");
        // Item 1 is ordered at 68 CNY and credits 340 L points.
        assertEquals(passport() + " 68 CNY", order.get("passport") + " " + order.get("money") + " " + order.get("currency"));
        // The feedback carries Alipay's raw result, which begins with status 9000.
        assertEquals(true, StubServer.last(FEEDBACK).get("rst").startsWith("resultStatus={9000};"));
        assertEquals(340, Accounts.byId(passport()).lpoints);
        assertEquals(true, ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
    }

    @Test
    public void aCancelledPaymentShowsAlipaysMemoAndAsksNoFeedback() throws Exception {
        int feedbacks = StubServer.received(FEEDBACK).size();
        pay(false);
        assertEquals("支付結果", title());
        // Alipay's memo is shown, followed by a request to try again later.
        assertEquals("Payment cancelled\n請稍後再試", dialogMessage());
        assertEquals(feedbacks, StubServer.received(FEEDBACK).size());
    }

    private static PayForAct_zfb pay(boolean paid) throws Exception {
        ready(GAME);
        PayForAct_zfb a = channel("Alipay_mb", PayForAct_zfb.class);
        if (paid) {
            // PayTask gives 9000 for the next payment only when told so; otherwise it answers
            // cancelled.
            PayTask.answerNext("9000");
        }
        buy(a, 1);
        Wait.until("Alipay's answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return a;
    }

    private static String title() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }
}
