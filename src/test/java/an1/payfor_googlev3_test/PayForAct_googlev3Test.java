/*
 * Runs the Google Play purchase screen under Robolectric against the stub server and a local
 * billing service. A purchase is started with buy, while store-side pending purchases are planted
 * with hold. The pending-orders popup is opened with pendingOrders and driven with choose.
 * Purchases held at the local billing service outlast a single test, so the paging test consumes
 * every one it plants. choose reads the popup, so pendingOrders must run first to show it and fill
 * orderList.
 */
package an1.payfor_googlev3_test;

import static an1.example.testfacec.Store.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;

import com.android.vending.billing.IInAppBillingService;
import com.android.vending.billing.LocalBillingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import an1.example.testfacec.R;
import stubserver.Accounts;
import stubserver.StoreEndpoints;
import stubserver.StubServer;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class PayForAct_googlev3Test {

    /**
     * The endpoint that verifies a purchase and credits it; tests count the requests it has
     * received to tell a server credit from a purchase only consumed on the device.
     */
    private static final String CALLBACK = "/store/googlepay/callback.jsp";

    @Test
    public void aPurchaseOpensItsOrderWithTheServerThenEndsUnpaidAtTheStore() throws Exception {
        PayForAct_googlev3 a = openGoogle();
        // Item 1 opens an order recorded as GOOGLE_10 for 10 USD; the store then ends the flow
        // with response 1, so the dialog shows an unpaid result.
        buy(a, 1);
        Wait.until("the store's answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        StubServer.Request order = StubServer.last("/store/googlepay/initrecord.jsp");
        assertEquals(passport() + " GOOGLE_10 10 USD", order.get("passport") + " " + order.get("itemCode") + " " + order.get("money") + " " + order.get("currency"));
        // extraData is the payload handed to the store for this order; the message shows its value
        // if it lacks the "GP" prefix.
        assertTrue(a.extraData, a.extraData.startsWith("GP"));
        assertEquals("Error: Error purchasing: IabResult: Unable to buy item (response: 1:User Canceled)", dialogMessage());
    }

    @Test
    public void aPendingPurchaseSignedByTheStoreIsCreditedByTheServerThenConsumed() throws Exception {
        PayForAct_googlev3 a = openGoogle();
        buy(a, 0);
        // extraData is set only once the server has opened the order, so the held purchase can
        // carry it as its developerPayload with a valid store signature.
        Wait.until("the order", () -> a.extraData != null);
        String data = hold("GPA.0001", "t1", a.extraData, true);

        assertEquals("[訂單號：GPA.0001]", pendingOrders(a));
        choose(a, 0, DialogInterface.BUTTON_POSITIVE);
        Wait.until("the credit", () -> string(a, R.string.an1_google_pop_dialog_deleteok).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(data, StubServer.last(CALLBACK).get("purchaseData"));
        // The callback credits 150 L points for the GOOGLE_5 purchase.
        assertEquals(150, Accounts.byId(passport()).lpoints);
        // Once consumed, the purchase no longer shows, so the same button now only reports that
        // nothing is pending.
        a.findViewById(R.id.an1_mytitle_google_errorbutton).performClick();
        assertEquals("並無未提交的交易記錄", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnsignedPurchaseIsRefusedAndCanBeLeftOrConsumedHere() throws Exception {
        PayForAct_googlev3 a = openGoogle();
        // No order is opened here: the payload is a literal and the signature fails verification,
        // so the server refuses it.
        hold("GPA.0002", "t2", "GP0", false);
        pendingOrders(a);
        choose(a, 0, DialogInterface.BUTTON_POSITIVE);
        Wait.until("the refusal", () -> string(a, R.string.an1_google_pop_dialog_deletenotok).equals(ShadowToast.getTextOfLatestToast()));

        pendingOrders(a);
        // The negative button leaves the order untouched, so it is still listed.
        choose(a, 0, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("[訂單號：GPA.0002]", pendingOrders(a));
        // The neutral button consumes on the device only; an unchanged callback count shows the
        // server was never asked.
        int callbacks = StubServer.received(CALLBACK).size();
        choose(a, 0, DialogInterface.BUTTON_NEUTRAL);
        Wait.until("the local consume", () -> string(a, R.string.an1_google_pop_dialog_deleteok).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(callbacks, StubServer.received(CALLBACK).size());
    }

    @Test
    public void pendingOrdersComeTenToAPage() throws Exception {
        PayForAct_googlev3 a = openGoogle();
        // Plants 11 orders, GPA.0010 to GPA.0020, one more than a page holds.
        for (int i = 10; i <= 20; i++) {
            hold("GPA.00" + i, "p" + i, "GP0", false);
        }
        try {
            assertTrue(pendingOrders(a).startsWith("[訂單號：GPA.0010, "));
            assertEquals(10, a.orderList.size());
            // The second page holds only the eleventh order, and with no third page its next
            // button is disabled.
            a.popupWindow.getContentView().findViewById(R.id.an1_google_pop_nextpage).performClick();
            assertEquals("[訂單號：GPA.0020]", a.orderList.toString());
            assertFalse(a.popupWindow.getContentView().findViewById(R.id.an1_google_pop_nextpage).isEnabled());
            // Going back to the first page refills the list adapter with 10 rows.
            a.popupWindow.getContentView().findViewById(R.id.an1_google_pop_fripage).performClick();
            assertEquals(10, ((ListView) a.popupWindow.getContentView().findViewById(R.id.an1_google_pop_list)).getAdapter().getCount());
        } finally {
            // Consumes every planted token so that later tests start with no pending purchases at
            // the store.
            for (int i = 10; i <= 20; i++) {
                IInAppBillingService.Stub.asInterface(null).consumePurchase(3, a.getPackageName(), "p" + i);
            }
        }
    }

    /**
     * ready(GAME) must run before a channel screen is opened.
     */
    private static PayForAct_googlev3 openGoogle() throws Exception {
        ready(GAME);
        return channel("Google", PayForAct_googlev3.class);
    }

    /** Holds a purchase at the store, as Google Play keeps one that was paid but not consumed; its purchase data. */
    private static String hold(String orderId, String token, String payload, boolean signed) throws Exception {
        String data = "{\"orderId\":\"" + orderId + "\",\"productId\":\"GOOGLE_5\",\"purchaseToken\":\"" + token
                + "\",\"developerPayload\":\"" + payload + "\"}";
        // Signed data uses the stub server's Google signature; "unsigned" never verifies.
        LocalBillingService.holdPurchase(data, signed ? StoreEndpoints.googleSignature(data) : "unsigned");
        return data;
    }

    /** Opens the pending-orders popup; the orders it lists. */
    private static String pendingOrders(PayForAct_googlev3 a) {
        a.findViewById(R.id.an1_mytitle_google_errorbutton).performClick();
        assertTrue(a.popupWindow.isShowing());
        return a.orderList.toString();
    }

    /** Taps an order in the popup, then one of its dialog's three buttons. */
    private static void choose(PayForAct_googlev3 a, int row, int button) {
        ListView list = (ListView) a.popupWindow.getContentView().findViewById(R.id.an1_google_pop_list);
        // Position and id are both the row, which is what the list's item listener receives.
        list.performItemClick(null, row, row);
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Runs the work posted by the button so its effects are visible when choose returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String string(PayForAct_googlev3 a, int id) {
        return a.getString(id);
    }
}
