/*
 * Runs the mo9 payment screen: opening an order with the server, starting the MktPayment screen
 * for result 100, then polling the check endpoint once that screen answers. openMo9 removes the
 * SIM so the country comes from the ip check. Tests that replace an endpoint's reply restore the
 * default handlers in finally, so later tests see normal replies.
 */
package an1.payfor_mo9_test;

import static an1.example.testfacec.Store.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import com.mokredit.payment.MktPayment;

import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import an1.example.testfacec.R;
import app.totalset.HttpHelper;
import stubserver.Accounts;
import stubserver.StoreEndpoints;
import stubserver.StubServer;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class PayForAct_mo9Test {

    private static final String ORDER = "/store/mo9/initmo9pay_url.jsp";
    private static final String CHECK = "/store/mo9/checkmo9pay_url.jsp";

    @Test
    public void aPaymentMadeOnTheMo9ScreenIsPolledUntilTheServerConfirmsIt() throws Exception {
        PayForAct_mo9 a = openMo9();
        // Opening the screen runs an ip check tagged mo9.
        assertEquals("mo9", StubServer.last("/ipcheck/index.jsp").get("tag"));
        buy(a, 1);
        Wait.until("the mo9 screen", () -> shadowOf(a).peekNextStartedActivityForResult().requestCode == 100);
        ShadowActivity.IntentForResult mo9 = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MktPayment.class.getName() + " 100", mo9.intent.getComponent().getClassName() + " " + mo9.requestCode);
        StubServer.Request order = StubServer.last(ORDER);
        // With no SIM the country sent as lc is US, and the order is for 10 USD paid by mobile.
        assertEquals(passport() + " 10 USD US mobile", order.get("passport") + " " + order.get("money") + " " + order.get("currency")
                + " " + order.get("lc") + " " + order.get("payType"));

        // The mo9 screen answered unpaid: asked directly, the server credits nothing.
        List<NameValuePair> check = Arrays.asList(new BasicNameValuePair("lpOrderId", a.orderId), new BasicNameValuePair("passport", passport()));
        // Polled directly before any payment, the check endpoint answers code 2 and credits
        // nothing.
        assertEquals(2, new JSONObject(HttpHelper.getInstance().postForm("http://pay.gameshop.example" + CHECK, check)).getInt("code"));
        assertEquals(0, Accounts.byId(passport()).lpoints);

        // Marks the provider order paid first, so the poll that follows the PAID result finds it
        // confirmed and credits 300 L points.
        StoreEndpoints.payProviderOrder(a.orderId);
        shadowOf(a).receiveResult(mo9.intent, MktPayment.PAID, null);
        Wait.until("the confirmation", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(a.getString(R.string.Error_003_w), dialogMessage());
        assertEquals(a.orderId + " " + passport(), StubServer.last(CHECK).get("lpOrderId") + " " + passport());
        assertEquals(300, Accounts.byId(passport()).lpoints);
    }

    @Test
    public void aRefusedOrderOpensNoMo9Screen() throws Exception {
        PayForAct_mo9 a = openMo9();
        // The order endpoint refuses with code 2, so the screen must show its error without
        // starting MktPayment.
        StubServer.on(ORDER, r -> StubServer.json("code", "2", "msg", "幣別錯誤"));
        try {
            buy(a, 0);
            Wait.until("the refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        } finally {
            StoreEndpoints.register();
        }
        assertEquals(a.getString(R.string.Error_005_w), dialogMessage());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aPollReplyThatIsNotJsonEndsInTheFailureDialog() throws Exception {
        PayForAct_mo9 a = openMo9();
        buy(a, 1);
        Wait.until("the mo9 screen", () -> shadowOf(a).peekNextStartedActivityForResult().requestCode == 100);
        ShadowActivity.IntentForResult mo9 = shadowOf(a).getNextStartedActivityForResult();
        // A reply that is not JSON makes the poll fail and show the failure message.
        StubServer.on(CHECK, r -> "busy");
        try {
            shadowOf(a).receiveResult(mo9.intent, MktPayment.PAID, null);
            Wait.until("the failure", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        } finally {
            StoreEndpoints.register();
        }
        assertEquals(a.getString(R.string.Error_004_w), dialogMessage());
    }

    /** Opens mo9 on a device with no SIM card, so that the country comes from the ip check, then the locale. */
    private static PayForAct_mo9 openMo9() throws Exception {
        ready(GAME);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        return channel("Mo9USD", PayForAct_mo9.class);
    }
}
