/*
 * Runs the screen that opens a Gash payment page in a WebView once the server has given the pay
 * type. The second case makes the catalog reply unreadable and checks for an error dialog and that
 * no loading dialog of the activity stays open.
 */
package an1.payfor_stk_test;

import static an1.example.testfacec.Store.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import an1.example.testfacec.R;
import stubserver.CatalogEndpoints;
import stubserver.StubServer;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class PayForAct_stkTest {

    @Test
    public void gashOpensItsPageWithThePayTypeTheServerGives() throws Exception {
        ready(GAME);
        PayForAct_stk a = channel("Gash_mobile", PayForAct_stk.class);
        WebView page = (WebView) a.findViewById(R.id.an1_yibaotestweb);
        // The page loads only after the pay-type reply arrives, so the URL is read once one has
        // been loaded.
        Wait.until("the page", () -> shadowOf(page).getLastLoadedUrl() != null);
        // payType GASH_POINT comes from the server; the remaining parameters come from the player
        // and game.
        assertEquals("http://pay2.gamepay.example/store/gash/mobile/index_vn.jsp?passport=" + passport()
                + "&siteCode=tw&serverCode=s02&gameCode=g01&payType=GASH_POINT&lpoint=0&payTag=payGpointAndLpoint&payGameLpoint=0",
                shadowOf(page).getLastLoadedUrl());
        // The title button finishes the activity.
        a.findViewById(R.id.an1_mytitlebut).performClick();
        assertEquals(true, a.isFinishing());
    }

    @Test
    public void aPayTypeReplyThatIsNotJsonIsToldAndEndsTheLoading() throws Exception {
        ready(GAME);
        ShadowAlertDialog.reset();
        // A body that is not JSON makes the pay-type request fail; register in finally restores
        // the catalog replies.
        StubServer.on(CatalogEndpoints.ITEMS, r -> "busy");
        PayForAct_stk a;
        try {
            a = channel("Gash_mobile", PayForAct_stk.class);
            Wait.until("the message", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        } finally {
            CatalogEndpoints.register();
        }
        assertEquals(a.getString(R.string.Error_005_w), dialogMessage());
        // A dialog's context wraps the activity, so its base context is compared to tell this
        // screen's dialogs apart; any dialog that is not an alert, such as a loading one, must be
        // closed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(!(d instanceof AlertDialog) && ((ContextWrapper) d.getContext()).getBaseContext() == a && d.isShowing());
        }
    }
}
