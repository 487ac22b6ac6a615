/*
 * Covers the MOL payment screens with the store set up by Store.ready and its endpoints on
 * StubServer. The web channels, MOL points and MOL pin, post the player's order to a store page,
 * and PostRecorder records the URL and body of that post. The SDK screen PayForAct_MOL_PW first
 * opens an order at molpay_init, then pays it through MOLPayment, then has the server check it at
 * molpay_check; a cancel skips the check. busy and the loading view show whether an order is in
 * flight.
 */
package an1.payfor_MOL_test;

import static an1.example.testfacec.Store.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.mol.payment.MOLPayment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import an1.example.testfacec.R;
import stubserver.Accounts;
import stubserver.StoreEndpoints;
import stubserver.StubServer;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class PayForAct_MOLTest {

    /**
     * The tail shared by both posted bodies: fixed pay tags, a device_information field with
     * android and a number in it, then the package name.
     */
    private static final String DEVICE = "&payTag=payGpointAndLpoint&payGameLpoint=0&device_information=[^&]*,android,\\d+,[^&]*&packageName=" + GAME;
    private static final String CHECK = "/store/mol/mobile_v2/molpay_check.jsp";
    private static final String ORDER = "/store/mol/mobile_v2/molpay_init.jsp";

    @Test
    public void molPointsPostTheChosenLpointsToTheMolPage() throws Exception {
        ready(GAME);
        PayForAct_MOL_LP list = channel("Mol", PayForAct_MOL_LP.class);
        // Item 1 is the 160 L-point amount, as the body check below shows.
        buy(list, 1);
        assertTrue(next(list, PayForAct_MOL_LP_WEB.class) != null);
        assertEquals("https://pay.shop.example/store/mol/mobile/index.jsp?", PostRecorder.url);
        // The body is matched as a regular expression, so DEVICE can allow any values in its free
        // parts.
        assertTrue(PostRecorder.body, PostRecorder.body.matches("passport=" + passport() + "&gameCode=g01&serverCode=s02&siteCode=tw&lpoint=160" + DEVICE));

        // PayForAct_MOL, which nothing opens, lists the items of the channel last opened and buys nothing.
        PayForAct_MOL items = Robolectric.buildActivity(PayForAct_MOL.class).setup().get();
        // Counts orders before the purchase, to show that PayForAct_MOL sends none.
        int orders = StubServer.received("/store/mol/mobile_v2/molpay_init.jsp").size();
        buy(items, 2);
        assertEquals("50MYR=400L點", ((TextView) ((ListView) items.findViewById(R.id.an1_testlist)).getAdapter()
                .getView(2, null, null).findViewById(R.id.an1_itemtxt2)).getText().toString());
        // No web page opens from this screen.
        assertNull(next(items, PayForAct_MOL_LP_WEB.class));
        assertEquals(orders, StubServer.received("/store/mol/mobile_v2/molpay_init.jsp").size());
    }

    @Test
    public void molPinPostsThePlayerToThePinPageAndItsButtonCloses() throws Exception {
        ready(GAME);
        PayForAct_MOL_ST page = channel("Mol_pin", PayForAct_MOL_ST.class);
        assertEquals("https://pay.shop.example/store/mol/mobile/index_pin.jsp?", PostRecorder.url);
        assertTrue(PostRecorder.body, PostRecorder.body.matches("passport=" + passport() + "&gameCode=g01&serverCode=s02&siteCode=tw" + DEVICE));
        page.findViewById(R.id.an1_mytitlebut).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theMolSdkScreenPaysAnAmountByWalletAndTheServerChecksIt() throws Exception {
        PayForAct_MOL_PW a = openSdkScreen();
        // The title joins the game name with the server name in parentheses.
        assertEquals("星海傳說(青龍二服)", text(a, R.id.an1_mypayonetitle));
        GridView grid = (GridView) a.findViewById(R.id.an1_gridview);
        View cell = grid.getAdapter().getView(1, null, grid).findViewById(R.id.an1_checkservice_itemtext);
        assertEquals("20MYR=160L點", ((TextView) cell).getText().toString());
        // Sets the answer the MOL SDK will give for the next payment.
        MOLPayment.answerNext("A10000");
        cell.performClick();
        Wait.until("the order check", () -> "儲值成功，若沒有自動到點，請聯繫客服".equals(ShadowToast.getTextOfLatestToast()));
        StubServer.Request order = StubServer.last("/store/mol/mobile_v2/molpay_init.jsp");
        // The order opened for a wallet payment has kind vs and money 20, the MYR amount of the
        // tapped cell.
        assertEquals("vs 20 " + passport(), order.get("kind") + " " + order.get("money") + " " + order.get("passport"));
        assertEquals(passport(), StubServer.last(CHECK).get("passport"));
        // After the check, the account holds the 160 L points of the amount paid.
        assertEquals(160, Accounts.byId(passport()).lpoints);
    }

    @Test
    public void aCancelledPinPaymentIsNotChecked() throws Exception {
        PayForAct_MOL_PW a = openSdkScreen();
        int checks = StubServer.received(CHECK).size();
        // The item inside outroot starts a pin payment; the order it opens has kind pin and money
        // 0.
        a.findViewById(R.id.an1_checkservice_outroot).findViewById(R.id.an1_checkservice_itemtext).performClick();
        Wait.until("the cancellation", () -> "訂單已取消，若確認金額被扣除，請聯繫客服".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("pin 0", StubServer.last("/store/mol/mobile_v2/molpay_init.jsp").get("kind") + " "
                + StubServer.last("/store/mol/mobile_v2/molpay_init.jsp").get("money"));
        // A cancelled payment sends no check request.
        assertEquals(checks, StubServer.received(CHECK).size());
    }

    @Test
    public void anOrderWithoutItsAmountIsRefusedAndFreesTheScreen() throws Exception {
        PayForAct_MOL_PW a = openSdkScreen();
        // For this test only, the order endpoint answers without the amount field that the screen
        // needs.
        StubServer.on(ORDER, r -> StubServer.json("code", 9, "lunplayOrderId", "MOL0", "currency", "MYR", "customerId", passport(),
                "description", "20 MYR", "istest", 1));
        try {
            GridView grid = (GridView) a.findViewById(R.id.an1_gridview);
            grid.getAdapter().getView(1, null, grid).findViewById(R.id.an1_checkservice_itemtext).performClick();
            Wait.until("the refusal", () -> "JSON解析錯誤".equals(ShadowToast.getTextOfLatestToast()) && !a.busy);
        } finally {
            // Puts the usual store endpoints back even if the wait fails, so other tests get
            // normal answers.
            StoreEndpoints.register();
        }
        // The refusal also hides the loading view, so the screen can be used again.
        assertEquals(View.GONE, a.findViewById(R.id.mellevia_loadView_new).getVisibility());
    }

    /** Opens the MOL SDK screen from its Intent, as its manifest entry allows, once its amounts are in. */
    private static PayForAct_MOL_PW openSdkScreen() throws Exception {
        ready(GAME);
        // Built with no extras; what it shows comes from the store set up by ready.
        PayForAct_MOL_PW a = Robolectric.buildActivity(PayForAct_MOL_PW.class).setup().get();
        GridView grid = (GridView) a.findViewById(R.id.an1_gridview);
        // All three conditions mark a screen that is ready: the amounts are listed, no request is
        // in flight, and the title button is wired.
        Wait.until("the amounts", () -> grid.getAdapter() != null && !a.busy && a.findViewById(R.id.an1_mytitlebut).hasOnClickListeners());
        return a;
    }
}
