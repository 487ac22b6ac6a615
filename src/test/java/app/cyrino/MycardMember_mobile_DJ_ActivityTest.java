/*
 * Tests the member MyCard screen: a credited purchase, a row tap that must keep the list's scroll
 * position on a short screen, and a pay-success reply that is not JSON and must end in the retry
 * toast. The last case replaces the stub server's pay-success handler. It registers all MyCard
 * handlers again in finally, so later tests get the usual replies even when the wait fails.
 */
package app.cyrino;

import static app.cyrino.TopUp.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.MyCardEndpoints.*;

import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import stubserver.MyCardEndpoints;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MycardMember_mobile_DJ_ActivityTest {

    @Test
    public void buysAMemberItemAndIsCredited() throws Exception {
        Accounts.Account player = player();
        MycardMember_mobile_DJ_Activity screen = openList(MycardMember_mobile_DJ_Activity.class, "MycardMember_mobile_DJ");
        assertEquals("500TWD =500L點", rowText(screen, 2));
        assertEquals("儲值成功，獲得500L點", buyAndPay(screen, 2, "MC_MEMBER_500", "500"));
        assertEquals(500, player.lpoints);
    }

    @Test
    @Config(qualifiers = "w470dp-h240dp")
    public void aTappedRowLeavesTheListWhereItWasScrolled() throws Exception {
        player();
        MycardMember_mobile_DJ_Activity screen = openList(MycardMember_mobile_DJ_Activity.class, "MycardMember_mobile_DJ");
        // On this short screen the list scrolls.
        ListView list = list(screen);
        // Runs pending main-looper work so the list has laid out its children before it is
        // scrolled.
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollListBy(40);
        // Records the first visible child's offset after the scroll; an equal value after the
        // click means the list did not jump.
        int top = list.getChildAt(0).getTop();
        // Clicks the second visible child as position 1 with id 1, through the ListView itself
        // rather than a detached row.
        list.performItemClick(list.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(top, list.getChildAt(0).getTop());
    }

    @Test
    public void aReplyThatIsNotJsonEndsInTheRetryToast() throws Exception {
        player();
        MycardMember_mobile_DJ_Activity screen = openList(MycardMember_mobile_DJ_Activity.class, "MycardMember_mobile_DJ");
        // Every pay-success request now gets an HTML page, which the screen cannot read as JSON.
        StubServer.on(PAY_SUCCESS, r -> "<html>系統維護中</html>");
        try {
            buy(screen, 0);
            pay(screen, sdk(screen), PAID);
            testsupport.Wait.until("the toast", () -> "請五秒后再嘗試！".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            MyCardEndpoints.register();
        }
    }
}
