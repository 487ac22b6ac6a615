/*
 * Tests the floating toolbar service FxService: the window it adds, opening and closing its button
 * row by touch, dragging with snapping to an edge, hiding while the game's process is in the
 * background, and the exit dialog that stops it. Toolbar sets up the player and starts the
 * service, and the window manager shadow's view list shows whether the toolbar window is present.
 */
package mellevia.popontop.part;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.WindowManager;

import java.util.Collections;
import java.util.List;

import an1.example.testfacec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class FxServiceTest {

    /** Also the start's "toolbar" entry: the toolbar started as the example starts it, and shown. */
    @Test
    public void toolbarOverTheGameExpandsFollowsTheFingerAndHidesInTheBackground() throws Exception {
        Toolbar.player("35");
        // Starting adds floatView to the window manager as a TYPE_PHONE window, with the g01 and
        // tw codes and the button row hidden.
        FxService fx = Toolbar.start();
        assertTrue(windowViews().contains(fx.floatView));
        assertEquals(WindowManager.LayoutParams.TYPE_PHONE, fx.layoutParams.type);
        assertEquals("g01 tw", fx.gameCode + " " + fx.siteCode);
        View buttons = fx.floatView.findViewById(R.id.mellevia_toppop_rootbase);
        assertEquals(View.GONE, buttons.getVisibility());

        // Each plain touch toggles the button row, so two touches return it to hidden.
        Toolbar.touch(fx.rootView);
        assertEquals(View.VISIBLE, buttons.getVisibility());
        Toolbar.touch(fx.rootView);
        assertEquals(View.GONE, buttons.getVisibility());

        // dragged to (120 + 100, 200 + 100): it follows the finger, then snaps to the nearer (left) edge
        Toolbar.touch(fx.rootView, 40, 80, 120, 200);
        assertEquals(2, fx.layoutParams.x);
        // y is the finger's 300 less half the root's measured height and 25; a root 50 px high
        // would give 300 - 25 - 25 = 250.
        assertEquals(300 - fx.rootView.getMeasuredHeight() / 2 - 25, fx.layoutParams.y);

        ActivityManager.RunningAppProcessInfo game = new ActivityManager.RunningAppProcessInfo(fx.getPackageName(), Process.myPid(), null);
        game.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        // Only the process importance changes here; the toolbar notices this on its own, so both
        // the hiding and the return are awaited.
        shadowOf((ActivityManager) fx.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(game));
        Wait.until("the toolbar hidden", () -> fx.floatView.getVisibility() == View.GONE);
        game.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        Wait.until("the toolbar back", () -> fx.floatView.getVisibility() == View.VISIBLE);
        fx.onDestroy();
    }

    @Test
    public void exitDialogStopsTheToolbarAndSoDoesTheGame() throws Exception {
        Toolbar.player("35");
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        FxService fx = Toolbar.start(game);
        fx.floatView.findViewById(R.id.mellevia_toppop_root_righthide).performClick();
        // The main looper is idled after each click so that the posted dialog, and later its
        // dismissal, take effect before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(fx.getString(R.string.mellevia_toppop_dialog_msg), shadowOf(exit).getMessage().toString());
        assertEquals(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, exit.getWindow().getAttributes().type);
        // The neutral button closes the dialog and leaves the service running; the positive one
        // makes it stop itself.
        exit.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exit.isShowing());
        assertFalse(shadowOf(fx).isStoppedBySelf());
        fx.floatView.findViewById(R.id.mellevia_toppop_root_righthide).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(fx).isStoppedBySelf());
        fx.onDestroy();

        FxService again = Toolbar.start(game);
        // stoptMelleviaService stops the service by its class, recorded as a stopped FxService
        // intent; onDestroy then removes its window view.
        melleviaServiceCtr.stoptMelleviaService(game);
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(FxService.class.getName(), stopped.getComponent().getClassName());
        again.onDestroy();
        assertFalse(windowViews().contains(again.floatView));
    }

    private static List<View> windowViews() {
        // The application's window manager is where the toolbar adds its view, so its shadow lists
        // the toolbar window.
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }
}
