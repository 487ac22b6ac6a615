/*
 * Drives the ATM channel screen end to end against the stub server. It opens the screen through
 * the store front's tile, picks a payment type and buys the second row. It then checks the catalog
 * request, the row label, the closing message, the credited points and that the payment calls went
 * over https.
 */
package app.cyrino;

import static app.cyrino.TopUp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubserver.CatalogEndpoints.ITEMS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Accounts;

@RunWith(RobolectricTestRunner.class)
public class MycardATM_mobile_DJ_ActivityTest {

    @Test
    public void buysAnItemOfTheChosenPaymentType() throws Exception {
        Accounts.Account player = player();
        MycardATM_mobile_DJ_Activity screen = openList(MycardATM_mobile_DJ_Activity.class, "MycardATM_mobile_DJ");
        assertEquals(3, list(screen).getAdapter().getCount());
        choose(screen, "網路ATM");
        // choose only waits for a new adapter, so this checks that the reload really asked the
        // catalog for the picked type.
        assertEquals("MC_ATM_WEB", last(ITEMS).get("paymentType"));
        assertEquals("500TWD =500L點", rowText(screen, 1));
        assertEquals("儲值成功，獲得500L點", buyAndPay(screen, 1, "MC_ATM_WEB_500", "500"));
        assertEquals(500, player.lpoints);
        assertTrue(paidOverHttps());
    }
}
