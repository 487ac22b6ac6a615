/*
 * Holds the steps the MyCard and PayPal screen tests share, all run against the stub server. A
 * test first calls player, which starts the server, prepares the device, registers a numbered
 * account and passes its id to the SDK as the game would. openList then opens a screen through the
 * store front's private startPayment and waits for its items. Rows are read and tapped through the
 * adapter, and the started pay screen is taken from the activity's shadow. pay and answerUnpaid
 * hand results back through receiveResult, and buyAndPay strings these steps together.
 */
package app.cyrino;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.MyCardEndpoints.AUTH_CODE;
import static stubserver.MyCardEndpoints.STATS;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Method;

import an1.example.testfacec.MainFaceActivity;
import an1.example.testfacec.R;
import an1.mellevia.popup.AccountHelper;
import app.galrerio.Login;
import stubserver.Accounts;
import stubserver.CatalogEndpoints;
import stubserver.MyCardEndpoints;
import stubserver.StubServer;
import testsupport.Wait;
import tw.com.mycard.paymentsdk.MyCardPayActivity;
import tw.com.mycard.paymentsdk.baseLib.Config;

/** A player tops up as the game and the store front lead them: the shared steps of the MyCard and PayPal screens. */
public final class TopUp {

    /**
     * The SDK result these tests use for a paid trade: returnCode 1 with payResult 3.
     */
    static final String PAID = "{\"returnCode\":\"1\",\"payResult\":\"3\"}";
    /**
     * Counts players across the run so every registered name is new, for example mcplayer1 then
     * mcplayer2; it is never reset.
     */
    private static int players;

    private TopUp() {
    }

    /** A new player whose game has handed its extras to the SDK (as the exchange screen reads them). */
    public static Accounts.Account player() throws Exception {
        // Started before anything else so the requests made by registering and by the screens have
        // a server to reach.
        StubServer.start();
        // A device on Wi-Fi names its network (the stats reports send it).
        Login.device();
        Accounts.Account player = Accounts.register("mcplayer" + ++players, "secret1");
        // The new account's userId becomes the game id handed to the SDK.
        game(player.userId);
        return player;
    }

    /** The game hands its extras for a player id to the SDK. */
    static void game(String gameid) {
        // state 1, an empty itemCode, site tw and server s01 are the same for every test; only the
        // game id varies between calls.
        Bundle extras = new Bundle();
        extras.putInt("state", 1);
        extras.putString("gameid", gameid);
        extras.putString("itemCode", "");
        extras.putString("siteCode", "tw");
        extras.putString("gameCode", CatalogEndpoints.GAME);
        extras.putString("serverCode", "s01");
        extras.putString("packageName", RuntimeEnvironment.getApplication().getPackageName());
        extras.putInt("glevel", 1);
        // game can be called again mid-test to swap the game id, as the refused-convert test does.
        new AccountHelper().getg_ParamWill(extras);
    }

    /** The screen the store front opens for a channel's tile. */
    public static <T extends Activity> T open(Class<T> screen, String payCode) throws Exception {
        // The store front is only created, not set up; startPayment is private, so it is invoked
        // by reflection with the channel's pay code.
        MainFaceActivity store = Robolectric.buildActivity(MainFaceActivity.class).get();
        Method startPayment = MainFaceActivity.class.getDeclaredMethod("startPayment", String.class);
        startPayment.setAccessible(true);
        startPayment.invoke(store, payCode);
        // The wanted screen is built from the intent the store front started for a result, so it
        // gets exactly the extras the store front put in.
        Intent intent = shadowOf(store).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the screen and waits for its item list. */
    static <T extends Activity> T openList(Class<T> screen, String payCode) throws Exception {
        T activity = open(screen, payCode);
        // A non-null adapter is taken as the sign that the items have loaded.
        Wait.until("the item list", () -> list(activity).getAdapter() != null);
        return activity;
    }

    static ListView list(Activity activity) {
        // Screens use one of two list ids; the first is tried, then the second.
        View list = activity.findViewById(R.id.lv_mycard);
        return (ListView) (list != null ? list : activity.findViewById(R.id.lv_mycard_content));
    }

    /** The row a list shows for an item. */
    static View row(Activity activity, int position) {
        ListAdapter adapter = list(activity).getAdapter();
        // Builds a fresh row view with no recycled view to reuse, so rows that are off screen can
        // be read and tapped too.
        return adapter.getView(position, null, list(activity));
    }

    static String rowText(Activity activity, int position) {
        return ((TextView) row(activity, position).findViewById(R.id.an1_itemtxt2)).getText().toString();
    }

    /** Taps a row's buy button. */
    static void buy(Activity activity, int position) {
        row(activity, position).findViewById(R.id.an1_itembut).performClick();
    }

    /** Waits for the MyCard pay screen to be started and returns what it was started with. */
    static ShadowActivity.IntentForResult sdk(Activity activity) {
        Wait.until("the pay screen", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // peek only waits without consuming; get then takes the entry, so a second call waits for
        // another start.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** The MyCard stand-in's own answer (unpaid), handed back to the screen. */
    static void answerUnpaid(Activity activity, ShadowActivity.IntentForResult sdk) {
        // Sets up the SDK's pay activity from the same intent and forwards the result it produced
        // by itself.
        Activity pay = Robolectric.buildActivity(MyCardPayActivity.class, sdk.intent).setup().get();
        shadowOf(activity).receiveResult(sdk.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
    }

    /** The player pays at MyCard: MyCard holds the trade paid and its screen answers so. */
    static void pay(Activity activity, ShadowActivity.IntentForResult sdk, String result) {
        // Marks the trade for this auth code as paid at the stub server first, so the screen's
        // pay-success request finds it paid.
        MyCardEndpoints.payMyCardTrade(sdk.intent.getStringExtra("authCode"));
        shadowOf(activity).receiveResult(sdk.intent, Activity.RESULT_OK, new Intent().putExtra(Config.PaySDK_Result, result));
    }

    /** Waits for the closing dialog and returns its message. */
    static String dialog() {
        Wait.until("the dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_msg) != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Waiting for the tv_msg view tells the closing dialog apart from others, such as the
        // PayPal contact dialog.
        return ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString();
    }

    static int received(String path) {
        // Counts every request the stub server holds for the path, including those of earlier
        // tests, so callers compare differences.
        return StubServer.received(path).size();
    }

    static StubServer.Request last(String path) {
        return StubServer.last(path);
    }

    /** Whether the last convert, auth-code and pay-success requests came over https. */
    static boolean paidOverHttps() {
        // If last returns null for a path never requested, reading secure throws a
        // NullPointerException instead of returning false.
        return last(MyCardEndpoints.CONVERT).secure && last(AUTH_CODE).secure
                && last(MyCardEndpoints.PAY_SUCCESS).secure;
    }

    /** Checks a payment type's radio button and waits for the items the list is reloaded with. */
    static void choose(Activity screen, String payType) {
        RadioGroup group = screen.findViewById(R.id.an1_RadioGroup_web);
        // Kept so the wait below can tell when the list was given a new adapter.
        ListAdapter before = list(screen).getAdapter();
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            // Buttons are matched by their shown text; a name with no match clicks nothing, and
            // the wait then never sees a new adapter.
            if (payType.equals(button.getText().toString())) {
                button.performClick();
            }
        }
        Wait.until("the items of " + payType, () -> list(screen).getAdapter() != before);
    }

    /**
     * Taps a row's button, pays at MyCard and returns the closing dialog's message, once the
     * auth code was asked for the item and the stats report was sent for it.
     */
    static String buyAndPay(Activity screen, int row, String itemCode, String money) {
        buy(screen, row);
        pay(screen, sdk(screen), PAID);
        String message = dialog();
        // The last auth-code request must be for this item, for example MC_TEL_TWM_300 for row 1
        // after choosing that telecom.
        assertEquals(itemCode, last(AUTH_CODE).get("itemCode"));
        // Matched by item code so a report left by an earlier test is not taken for this one.
        Wait.until("the stats report", () -> last(STATS) != null && itemCode.equals(last(STATS).get("pay_item")));
        assertEquals(money, last(STATS).get("pay_money"));
        return message;
    }
}
