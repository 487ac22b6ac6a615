/*
 * Shared steps for the store tests: ready builds the game's exchange screen with its extras, and
 * open walks from there to the store front. tap, channel and buy drive the store's grid and list
 * screens. next starts whichever screen the last tap launched, wiring PostRecorder into its
 * inflater so posted web pages can be checked. ready must run first, because passport and open
 * read the player and exchange screen it stores.
 */
package an1.example.testfacec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import app.galrerio.Login;
import app.miderel.ExchangeGame;
import app.miderel.payActivityForNet;
import stubserver.Accounts;
import testsupport.Wait;

/** The game's side of the store: its extras read as the exchange screen reads them, and the screens the SDK opens. */
public final class Store {

    /** A build of the game that buys through Google Play, and one that buys through the wallet app. */
    public static final String GAME = "com.example.game";
    public static final String WALLET_GAME = "com.games.stopped.wallet";

    /**
     * Set by ready and read by passport and open; both throw NullPointerException if ready has not
     * run.
     */
    private static Accounts.Account player;
    private static payActivityForNet exchange;

    private Store() {
    }

    /**
     * The game opens the exchange screen with its extras for an item of 300 L-points, for a logged-in player who has none:
     * the screen reads the extras (so the pay-ready check passes), the player's passport and the item's L-points.
     */
    public static void ready(String packageName) throws Exception {
        player = ExchangeGame.player(0);
        // The "packageName" extra picks which build of the game the store sees, GAME or
        // WALLET_GAME.
        exchange = ExchangeGame.open(ExchangeGame.intent(player, "item300").putExtra("packageName", packageName)).get();
        // The device is on Wi-Fi (Robolectric's default network has no type name).
        Login.device();
    }

    /** The passport of the player. */
    public static String passport() {
        return player.userId;
    }

    /** The player, short of L-points, takes the exchange screen's way to the store: AccountHelper.goye opens the store front. */
    public static MainFaceActivity open() {
        exchange.findViewById(R.id.an1_lpchang_duihuannow).performClick();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The popup is built after the click, so the wait also requires its jump button to be
        // present before clicking it.
        Wait.until("the way to the store", () -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing()
                && app.getLatestPopupWindow().getContentView().findViewById(R.id.an1_lpcjump_jptopay) != null);
        app.getLatestPopupWindow().getContentView().findViewById(R.id.an1_lpcjump_jptopay).performClick();
        MainFaceActivity a = next(exchange, MainFaceActivity.class);
        // If no MainFaceActivity was started, next returns null and this wait throws.
        Wait.until("the channel grid", () -> ((GridView) a.findViewById(R.id.an1_gridview)).getAdapter() != null);
        return a;
    }

    /** Taps a channel's icon in the grid. */
    public static void tap(MainFaceActivity a, String channel) {
        GridView grid = (GridView) a.findViewById(R.id.an1_gridview);
        for (int i = 0; i < a.payAdapter.getCount(); i++) {
            if (((ItemData) a.payAdapter.itemMap.get("keyid" + i)).name.equals(channel)) {
                // getView builds a fresh row for that position, and clicking its icon runs the
                // row's handler; the first channel with that name wins.
                a.payAdapter.getView(i, null, grid).findViewById(R.id.an1_imgs).performClick();
                Wait.until("the tap", () -> true);
                return;
            }
        }
        // An unknown channel name fails the test at once instead of timing out.
        throw new AssertionError("no channel " + channel);
    }

    /** Opens a channel's screen from the store front, as a player taps it. */
    public static <T extends Activity> T channel(String channel, Class<T> type) {
        MainFaceActivity a = open();
        tap(a, channel);
        Wait.until(channel, () -> shadowOf(a).peekNextStartedActivity() != null);
        return next(a, type);
    }

    /** Waits for a list screen's items, then taps the button of a row. */
    public static void buy(MyListBuildActivity a, int row) {
        ListView list = (ListView) a.findViewById(R.id.an1_testlist);
        Wait.until("the items", () -> list.getAdapter() != null);
        list.getAdapter().getView(row, null, list).findViewById(R.id.an1_itembut).performClick();
        // Idling the main looper runs whatever the row's click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen that `from` started last, as Android would; null when it started none of that type. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Idling first lets the activity starts posted by a click be recorded before one is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The started intent is consumed even when its type differs; the caller then gets null.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            return null;
        }
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        // The factory has to be in place before setup, because the layout is inflated during
        // onCreate.
        screen.get().getLayoutInflater().setFactory2(new PostRecorder());
        return screen.setup().get();
    }

    /** Builds a page's WebView so that what postUrl is given can be read back: Robolectric's WebView keeps no POST. */
    public static final class PostRecorder implements LayoutInflater.Factory2 {
        /**
         * Static, so each postUrl call overwrites the value from any earlier page.
         */
        public static String url;
        public static String body;

        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            return onCreateView(name, context, attrs);
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            // Returning null for every other view name leaves their creation to the inflater's
            // usual path.
            return !"WebView".equals(name) ? null : new WebView(context, attrs) {
                @Override
                public void postUrl(String postUrl, byte[] postData) {
                    url = postUrl;
                    // The POST bytes are decoded as UTF-8 into the body string.
                    body = new String(postData, StandardCharsets.UTF_8);
                }
            };
        }
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String dialogMessage() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
