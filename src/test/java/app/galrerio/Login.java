/*
 * Shared steps for the log-in screen tests and, through device, for the top-up tests. open starts
 * the stub server, prepares the device and builds the log-in screen from the Intent a game sends,
 * then waits until its loading view is gone. next builds the activity a screen started for a
 * result, and back hands a finished child's result to its parent. Views are reached by resource
 * name through id. result, session and facebook read or answer what screens return, while sent and
 * reported look up requests the stub server received.
 */
package app.galrerio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.facebook.FacebookActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Accounts;
import stubserver.StubServer;
import testsupport.Wait;

/** Opens the log-in screens as a game does, types into them and reads what they hand back. */
public final class Login {

    private Login() {
    }

    /** The Intent a game opens the log-in screen with. */
    public static Intent fromGame() {
        // Extras a game sends: site tw, option login, game g01 and the package name.
        return new Intent(RuntimeEnvironment.getApplication(), newViewMainLoginActivity.class)
                .putExtra("siteCode", "tw").putExtra("optiontype", "login").putExtra("gameCode", "g01")
                .putExtra("thepackagename", "an1.example.testfacec");
    }

    /** The log-in screen, once its views are bound. */
    static newViewMainLoginActivity open() throws Exception {
        StubServer.start();
        device();
        newViewMainLoginActivity a = Robolectric.buildActivity(newViewMainLoginActivity.class, fromGame()).setup().get();
        // The screen counts as ready once the loading view is no longer visible.
        Wait.until("the log-in screen", () -> a.findViewById(id("mellevia_loadView_new")).getVisibility() != View.VISIBLE);
        return a;
    }

    /** A device with an id, on Wi-Fi (Robolectric's default device has neither). */
    public static void device() {
        // A fixed ANDROID_ID, so every run sends the same device id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // The type name is set by reflection because ShadowNetworkInfo.newInstance takes no name.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);
    }

    /** A screen that the given one started for a result, opened from that Intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Wait.until("the next screen", () -> shadowOf(from).peekNextStartedActivityForResult() != null);
        // Consumes the started entry, so each call follows the next start.
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** Hands a closed screen's result to the screen that started it. */
    static void back(Activity parent, Activity child) {
        // Waits for finish before reading, so the result code and intent are final.
        Wait.until("the result", child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    static Accounts.Account account(String name, String password) {
        Accounts.Account a = Accounts.find(name);
        // An existing account with that name is reused as it is, keeping its old password.
        return a != null ? a : Accounts.register(name, password);
    }

    /** The last login.do request with this method. */
    static StubServer.Request sent(String method) {
        // reduce keeps the later of each pair, so the result is the last matching request, or null
        // when none matched.
        return StubServer.received("/login.do").stream().filter(r -> method.equals(r.get("method")))
                .reduce((first, second) -> second).orElse(null);
    }

    /** Whether adv_mobile.jsp got the log-in report of this passport and type. */
    static boolean reported(String passport, String type) {
        return StubServer.received("/adv/adv_mobile.jsp").stream()
                .anyMatch(r -> passport.equals(r.get("passport")) && type.equals(r.get("type")));
    }

    static int id(String name) {
        // Ids are resolved by name in package an1.example.testfacec.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "an1.example.testfacec");
    }

    static void type(Activity a, String name, String text) {
        ((TextView) a.findViewById(id(name))).setText(text);
    }

    static void tap(Activity a, String name) {
        a.findViewById(id(name)).performClick();
    }

    /** The result code and "info" the screen hands back, once it has closed. */
    static String result(Activity a) {
        Wait.until("the result", a::isFinishing);
        Intent data = shadowOf(a).getResultIntent();
        // A finish with code 1025 and info X gives "1025 X"; with no result intent it gives "1025
        // null".
        return shadowOf(a).getResultCode() + " " + (data == null ? null : data.getStringExtra("info"));
    }

    /** The game's session that the screen hands back with 1024. */
    static JSONObject session(Activity a) throws Exception {
        String result = result(a);
        // The result is the failure message, so a non-session result shows up as it was.
        org.junit.Assert.assertTrue(result, result.startsWith("1024 {"));
        // Index 5 skips "1024 " and leaves the JSON object.
        return new JSONObject(result.substring(5));
    }

    static String text(Activity a, String name) {
        return ((TextView) a.findViewById(id(name))).getText().toString();
    }

    /** The Facebook sign-in screen that the log-in started ends with this result. */
    static void facebook(Activity a, int resultCode) {
        Wait.until("the Facebook screen", () -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        // The started screen must be Facebook's own activity; it is answered with resultCode and
        // no data.
        org.junit.Assert.assertEquals(FacebookActivity.class.getName(), started.getComponent().getClassName());
        shadowOf(a).receiveResult(started, resultCode, null);
    }
}
