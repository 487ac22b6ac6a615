/*
 * Runs the server-choice screen, landscape, with the extras a game sends. open starts the stub
 * server and waits until the list has arrived or been refused with a toast. A tapped server ends
 * the screen with result 1024 and info name|address|code; leaving by the title button or back ends
 * it with 1022. The choice is remembered, so a later open shows it.
 */
package app.checkService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import an1.example.testfacec.R;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class checkServiceActTest {

    /** The extras a game sends. */
    public static Intent intent(String gameCode) {
        return new Intent(RuntimeEnvironment.getApplication(), checkServiceAct.class).putExtra("userName", "lpplayer")
                .putExtra("gameCode", gameCode).putExtra("gameid", "100777");
    }

    /** Starts the screen on a landscape phone; waits until the server list has come or been refused. */
    public static checkServiceAct open(Intent intent) throws Exception {
        StubServer.start();
        // Sets a landscape phone configuration before the activity is built, so its layout is
        // taken from that configuration.
        RuntimeEnvironment.setQualifiers("w1280dp-h720dp-land-mdpi");
        checkServiceAct a = Robolectric.buildActivity(checkServiceAct.class, intent).setup().get();
        // Done when tasks have stopped and a toast was shown, the refusal case, or when the grid
        // has rows.
        Wait.until("the server list", () -> !a.busyChecker.hasActiveTasks() && ShadowToast.shownToastCount() > 0
                || ((GridView) a.findViewById(R.id.an1_checkservice_gridview)).getChildCount() > 0);
        return a;
    }

    private static String text(checkServiceAct a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String result(checkServiceAct a) {
        return shadowOf(a).getResultCode() + " " + shadowOf(a).getResultIntent().getStringExtra("info");
    }

    @Test
    public void listsTheServersAndRemembersTheOneTapped() throws Exception {
        checkServiceAct a = open(intent("g01"));
        GridView grid = a.findViewById(R.id.an1_checkservice_gridview);
        assertEquals("lpplayer", text(a, R.id.an1_checkservice_name));
        // The first open shows no remembered server.
        assertEquals("無", text(a, R.id.an1_checkservice_servalue));
        assertEquals("青龍二服", text(a, R.id.an1_checkservice_tuivalue));
        assertEquals(3, grid.getAdapter().getCount());
        TextView third = grid.getChildAt(2).findViewById(R.id.an1_checkservice_itemtext);
        assertEquals("朱雀三服", third.getText().toString());
        third.performClick();
        // 1024 with name, address:port and server code, separated by bars.
        assertEquals("1024 朱雀三服|10.0.1.3:7001|s03", result(a));

        // Reopening shows the server just tapped, and tapping it returns the same result.
        checkServiceAct again = open(intent("g01"));
        assertEquals("朱雀三服", text(again, R.id.an1_checkservice_servalue));
        again.findViewById(R.id.an1_checkservice_servalue).performClick();
        assertEquals("1024 朱雀三服|10.0.1.3:7001|s03", result(again));
    }

    @Test
    public void theRecommendedServerTheTitleButtonAndBack() throws Exception {
        checkServiceAct a = open(intent("g01"));
        a.findViewById(R.id.an1_checkservice_tuivalue).performClick();
        assertEquals("1024 青龍二服|10.0.1.2:7001|s02", result(a));

        checkServiceAct title = open(intent("g01"));
        title.findViewById(R.id.an1_mytitlebut).performClick();
        assertEquals("1022 按返回按鈕退出", result(title));

        checkServiceAct back = open(intent("g01"));
        back.onBackPressed();
        assertEquals("1022 按back鍵退出", result(back));
    }

    @Test
    public void withNoListTheRecommendedServerIsNoChoice() throws Exception {
        // A game with no server list gets a toast, and tapping the recommended field does not
        // finish the screen.
        checkServiceAct a = open(intent("nogame"));
        assertEquals("伺服器信息錯誤", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.an1_checkservice_tuivalue).performClick();
        assertFalse(a.isFinishing());
    }
}
