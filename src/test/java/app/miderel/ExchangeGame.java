/*
 * Helpers for tests of the L-point exchange screen payActivityForNet. Tests call player to
 * register a numbered account with a balance, then intent to build a game's launch extras for it,
 * then open, which starts the screen and polls until it settles. settle must be called again after
 * any step that reloads the screen, such as a pause and resume or a trial upgrade.
 */
package app.miderel;

import an1.example.testfacec.R;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.Accounts;
import stubserver.StubServer;
import testsupport.Wait;

/** The game's side of the L-point exchange: its player on the stand-in server, and the screen opened with its extras. */
public final class ExchangeGame {

    /**
     * Shared across all tests in the process, so each call to player gets a new name: lpplayer1,
     * lpplayer2 and so on.
     */
    private static final AtomicInteger PLAYERS = new AtomicInteger();

    private ExchangeGame() {
    }

    /** A player with this L-point balance. */
    public static Accounts.Account player(int lpoints) {
        Accounts.Account player = Accounts.register("lpplayer" + PLAYERS.incrementAndGet(), "secret1");
        // The balance lives on the account object, and tests change it later to steer the server's
        // answers.
        player.lpoints = lpoints;
        return player;
    }

    /** The extras a game sends (state 0: with the session it holds, as "account,token"). */
    public static Intent intent(Accounts.Account player, String itemCode) {
        // ssionid joins the player name and a freshly opened session token with a comma. The
        // remaining extras fix site tw, game g01, server s02 and level 12.
        return new Intent(RuntimeEnvironment.getApplication(), payActivityForNet.class).putExtra("state", 0)
                .putExtra("gameid", player.userId).putExtra("itemCode", itemCode).putExtra("siteCode", "tw")
                .putExtra("gameCode", "g01").putExtra("serverCode", "s02").putExtra("packageName", "com.example.game")
                .putExtra("glevel", 12).putExtra("ssionid", player.name + "," + Accounts.openSession(player));
    }

    /** Starts the screen with the stand-in server up; waits until it has closed or shows its item or its trial panel. */
    public static ActivityController<payActivityForNet> open(Intent intent) throws Exception {
        StubServer.start();
        ActivityController<payActivityForNet> controller = Robolectric.buildActivity(payActivityForNet.class, intent).setup();
        settle(controller.get());
        return controller;
    }

    /** Waits until no request runs and the item or the trial panel shows. */
    public static void settle(payActivityForNet a) {
        // && binds tighter than ||, so the wait ends when the screen is finishing, or when the
        // loading view is gone and either the item message has text or the trial panel is visible.
        Wait.until("the exchange screen", () -> a.isFinishing()
                || a.findViewById(R.id.mellevia_loadView_new).getVisibility() == View.GONE
                && (text(a, R.id.an1_lpchang_lpservicemsg).length() > 0
                        || a.findViewById(R.id.mellevia_newlpchange_tryplay).getVisibility() == View.VISIBLE));
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
