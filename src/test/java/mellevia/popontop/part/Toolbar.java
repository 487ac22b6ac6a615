/*
 * Test helpers for the toolbar tests: they give a logged-in player, a running FxService, button
 * taps that open screens, and finger gestures on a view. player starts the stub server, registers
 * a fresh account, opens its session and stores it with the level and fixed role data in
 * staticDataForPop. start asks the toolbar to start as a game does, takes the service intent
 * Robolectric recorded, and runs FxService through create and startCommand. open taps a button in
 * the service's floatView and builds the activity that the tap recorded. The news test calls
 * player, then start, then open.
 */
package mellevia.popontop.part;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Accounts;
import stubserver.StubServer;

/** The game's part in the toolbar's tests: its player, the toolbar started as a game starts it, and its buttons. */
public final class Toolbar {

    public static final String SITE = "tw";
    public static final String GAME = "g01";
    /**
     * Counts the players made in this JVM; added to nanoTime, its value keeps two user names apart
     * even if they fall in the same nanosecond.
     */
    private static final AtomicInteger PLAYERS = new AtomicInteger();

    private Toolbar() {
    }

    /** A player logged in to the game at this level; the game hands the SDK its session and role once the player is in. */
    public static Accounts.Account player(String level) throws Exception {
        StubServer.start();
        Accounts.Account a = Accounts.register("hero" + System.nanoTime() + PLAYERS.incrementAndGet(), "secret1");
        // The session is stored as "<seconds since the epoch>,<session>"; the news test splits it
        // at the comma into the time and ck fields it expects in the POST body. The level is
        // passed through unchanged.
        staticDataForPop.setData(System.currentTimeMillis() / 1000 + "," + Accounts.openSession(a), a.userId, level,
                "勇者小明", "s01", "星海傳說", "r" + a.userId);
        return a;
    }

    /** Starts the toolbar from the game's screen, as a game does, and runs the service it starts. */
    public static FxService start(Activity game) {
        // This only asks the application to start the service; under Robolectric the service does
        // not run, and the start is recorded as an intent.
        melleviaServiceCtr.strartMelleviaService(game, SITE, GAME, game.getPackageName());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Feeds that intent to onCreate and then onStartCommand (flags 0, startId 1), as the
        // system would; the news test later sends startId 2 by hand.
        return Robolectric.buildService(FxService.class, started).create().startCommand(0, 1).get();
    }

    /** The game's screen with the toolbar over it. */
    public static FxService start() {
        // setup takes the activity through create, start and resume, so the game's screen is
        // showing when the toolbar starts over it.
        return start(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /** Taps a toolbar button and opens the screen that it starts. */
    public static <T extends Activity> T open(FxService toolbar, int button, Class<T> screen) {
        // start must have run first, because floatView is the service's toolbar view. If the
        // button id is not in it, findViewById gives null and the click throws.
        toolbar.floatView.findViewById(button).performClick();
        // Takes the oldest activity intent still recorded, which is the one the click just
        // started.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** A finger on the view: down, moves to each (dx, dy) in turn, up. */
    public static void touch(View v, float... moves) {
        // Every event shares one down time t; the positions are offsets from (100, 100) in the
        // view's coordinates.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Each (dx, dy) pair is a move at t + 10*(i+1). For touch(v, 30, 0, 60, 5): down at
        // (100,100), moves at t+10 to (130,100) and at t+30 to (160,105), then up at t+50.
        for (int i = 0; i + 1 < moves.length; i += 2) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * (i + 1), MotionEvent.ACTION_MOVE, 100 + moves[i], 100 + moves[i + 1], 0));
        }
        // With no moves the up lands where the down did, at (100, 100), which makes a plain tap.
        float x = moves.length > 1 ? moves[moves.length - 2] : 0;
        float y = moves.length > 1 ? moves[moves.length - 1] : 0;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100 + x, 100 + y, 0));
    }
}
