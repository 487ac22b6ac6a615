/*
 * Tests the telecom MyCard screen: a credited purchase after picking a telecom, two quick taps on
 * one buy button that must send a single convert request, and the screen's handling of a missing
 * sandbox mode. The last case clears a static field of MyCardEndpoints after the list has loaded.
 * It puts back the value true in finally so other tests see it set.
 */
package app.cyrino;

import static app.cyrino.TopUp.*;
import static org.junit.Assert.assertEquals;
import static stubserver.CatalogEndpoints.ITEMS;
import static stubserver.MyCardEndpoints.*;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import stubserver.MyCardEndpoints;

@RunWith(RobolectricTestRunner.class)
public class MycardPHONE_mobile_DJ_ActivityTest {

    @Test
    public void buysAnItemOfTheChosenTelecom() throws Exception {
        Accounts.Account player = player();
        MycardPHONE_mobile_DJ_Activity screen = openList(MycardPHONE_mobile_DJ_Activity.class, "MycardPHONE_mobile_DJ");
        choose(screen, "台灣大哥大");
        assertEquals("MC_TEL_TWM", last(ITEMS).get("paymentType"));
        assertEquals("300TWD =300L點", rowText(screen, 1));
        assertEquals("儲值成功，獲得300L點", buyAndPay(screen, 1, "MC_TEL_TWM_300", "300"));
        assertEquals(300, player.lpoints);
        assertTrue(paidOverHttps());
    }

    @Test
    public void aDoubleTapSendsOneConvert() throws Exception {
        player();
        MycardPHONE_mobile_DJ_Activity screen = openList(MycardPHONE_mobile_DJ_Activity.class, "MycardPHONE_mobile_DJ");
        // Counted before the taps so the check compares only the requests this test causes.
        int sent = received(CONVERT);
        buy(screen, 0);
        buy(screen, 0);
        // Waits until the pay screen was started, so the convert has been sent before the counts
        // are read.
        sdk(screen);
        // A second request would have failed (the SDK's one connection is taken) or come through too.
        assertEquals(0, ShadowToast.shownToastCount());
        // Exactly one more convert than before the two taps.
        assertEquals(sent + 1, received(CONVERT));
    }

    @Test
    public void withNoSandboxModeTheScreenSaysSoAndStillStartsMyCard() throws Exception {
        player();
        MycardPHONE_mobile_DJ_Activity screen = openList(MycardPHONE_mobile_DJ_Activity.class, "MycardPHONE_mobile_DJ");
        MyCardEndpoints.sandBoxMode = null;
        try {
            buy(screen, 0);
            ShadowActivity.IntentForResult sdk = sdk(screen);
            assertEquals("取得授權碼011", ShadowToast.getTextOfLatestToast());
            // The SDK is still started, with no sandboxMode extra and with the same auth code the
            // screen kept in its field.
            assertNull(sdk.intent.getExtras().get("sandboxMode"));
            assertEquals(screen.authCode, sdk.intent.getStringExtra("authCode"));
        } finally {
            MyCardEndpoints.sandBoxMode = "true";
        }
    }
}
