/*
 * Runs the MyCard broadband bill screen through the TopUp helpers: choosing a provider, reading
 * its item rows, and buying one while checking the server's convert count.
 */
package app.cyrino;

import static app.cyrino.TopUp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Accounts;
import stubserver.MyCardEndpoints;

@RunWith(RobolectricTestRunner.class)
public class MycardADSL_mobile_DJ_ActivityTest {

    @Test
    public void buysAnItemOfTheChosenBroadbandBill() throws Exception {
        Accounts.Account player = player();
        MycardADSL_mobile_DJ_Activity screen = openList(MycardADSL_mobile_DJ_Activity.class, "MycardADSL_mobile_DJ");
        choose(screen, "SeedNet寬頻");
        assertEquals("150TWD =150L點", rowText(screen, 0));
        // The count before buying proves the double tap sends only one convert request.
        int sent = received(MyCardEndpoints.CONVERT);
        // A double tap: buyAndPay's tap is the second, which the screen ignores.
        buy(screen, 0);
        // The second tap's result: 150 L points for item MC_ADSL_SEED_150 at 150.
        assertEquals("儲值成功，獲得150L點012", buyAndPay(screen, 0, "MC_ADSL_SEED_150", "150"));
        assertEquals(150, player.lpoints);
        assertTrue(paidOverHttps());
        assertEquals(sent + 1, received(MyCardEndpoints.CONVERT));
        // Payment starts no other activity for a result.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }
}
