/*
 * Tests the credit-card channel screen, each case with a freshly registered player and the screen
 * opened from the store front. One case buys a MasterCard item through the shared TopUp steps and
 * checks the credit. The other makes the convert step refuse and checks that the flow stops there.
 */
package app.cyrino;

import static app.cyrino.TopUp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubserver.MyCardEndpoints.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class MycardCreditCard_mobile_DJ_ActivityTest {

    @Test
    public void buysAnItemOfTheChosenCard() throws Exception {
        Accounts.Account player = player();
        MycardCreditCard_mobile_DJ_Activity screen = openList(MycardCreditCard_mobile_DJ_Activity.class, "MycardCreditCard_mobile_DJ");
        choose(screen, "MasterCard");
        assertEquals("1000TWD =1000L點", rowText(screen, 2));
        assertEquals("儲值成功，獲得1000L點012", buyAndPay(screen, 2, "MC_CARD_MASTER_1000", "1000"));
        assertEquals(1000, player.lpoints);
        assertTrue(paidOverHttps());
    }

    @Test
    public void aRefusedConvertStopsBeforeTheAuthCode() throws Exception {
        player();
        MycardCreditCard_mobile_DJ_Activity screen = openList(MycardCreditCard_mobile_DJ_Activity.class, "MycardCreditCard_mobile_DJ");
        // Taken before buying so the later comparison counts only this test's auth-code requests,
        // since the stub server may already hold some from earlier tests.
        int asked = received(AUTH_CODE);
        // Hands the game's extras again with a game id that the convert refuses, as the awaited
        // toast shows, replacing the player's own id.
        game("999999");
        buy(screen, 0);
        Wait.until("the refusal", () -> "请求数据失败！101".equals(ShadowToast.getTextOfLatestToast()));
        // An unchanged count shows that no auth-code request followed the refused convert.
        assertEquals(asked, received(AUTH_CODE));
    }
}
