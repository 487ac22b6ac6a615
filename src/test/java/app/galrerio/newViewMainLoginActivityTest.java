/*
 * Robolectric tests of the main login screen against StubServer. They cover account and password
 * login, field checks made before any request, server errors, trial accounts, Facebook and Google
 * sign-in, saved accounts, and the one-time install report. Each test opens the screen with
 * Login.open, drives it through the Login helpers, and reads the outcome from the session handed
 * to the game, from the toasts, or from the requests the server received.
 */
package app.galrerio;

import static app.galrerio.Login.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import an1.mellevia.popup.AccountHelper;
import stubserver.Accounts;
import stubserver.LoginEndpoints;
import stubserver.StubServer;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class newViewMainLoginActivityTest {

    @After
    public void signOut() {
        // LoginManager.getInstance() is shared across the process, so logging out after every test
        // keeps a Facebook session from reaching the next test.
        LoginManager.getInstance().logOut();
    }

    @Test
    public void accountAndPasswordLogInHandsTheSessionToTheGame() throws Exception {
        account("player01", "secret12");
        newViewMainLoginActivity a = open();
        assertEquals("帳號登入", ((TextView) a.findViewById(id("sign"))).getText().toString());
        type(a, "username", "player01");
        type(a, "password", "secret12");
        tap(a, "login");
        JSONObject session = session(a);
        assertEquals("player01", session.getString("passport"));
        assertEquals("tw", session.getString("pnCode"));
        // The remember box is left untouched, so the password is saved and appears at index 1 of
        // the loaded pair.
        assertEquals("secret12", new AccountHelper().loadName(a)[1]);
        // The log-in report is sent asynchronously, so it is polled rather than asserted once.
        Wait.until("the log-in report", () -> reported("player01", "member|Login_base"));
    }

    @Test
    public void anAccountLoggedInWithRememberOffIsNotSaved() throws Exception {
        account("player07", "secret12");
        newViewMainLoginActivity a = open();
        ((CheckBox) a.findViewById(id("an1_ddt_mycheck_sigle"))).setChecked(false);
        type(a, "username", "player07");
        type(a, "password", "secret12");
        tap(a, "login");
        assertEquals("player07", session(a).getString("passport"));
        // With the remember box cleared, newran gives no saved accounts even after a successful
        // login.
        assertTrue(new AccountHelper().newran(a).isEmpty());
    }

    @Test
    public void enterInThePasswordFieldLogsInAndAWrongPasswordIsRefused() throws Exception {
        account("player02", "secret12");
        newViewMainLoginActivity a = open();
        type(a, "username", "player02");
        type(a, "password", "wrong123");
        // enter() sends only an ACTION_DOWN Enter key to the field, and that alone must start the
        // login.
        enter(a, "password");
        Wait.until("the refusal", () -> "帳號或密碼錯誤\nbase code:3\nserver code:1001".equals(ShadowToast.getTextOfLatestToast()));
        // The loading view is hidden again after the refusal, so a second attempt works on the
        // same screen.
        assertEquals(View.GONE, a.findViewById(id("mellevia_loadView_new")).getVisibility());
        type(a, "password", "secret12");
        enter(a, "password");
        assertEquals("player02", session(a).getString("passport"));
    }

    @Test
    public void theLogInFormChecksItsFieldsBeforeAskingTheServer() throws Exception {
        newViewMainLoginActivity a = open();
        // The /login.do count taken before the cases must be unchanged afterwards, which proves
        // that every invalid case was caught without asking the server.
        int asked = StubServer.received("/login.do").size();
        String[][] cases = {{"", "secret12", "帳號不能為空"}, {"ab", "secret12", "帳號只能是3-32位"},
            {"player03", "", "密碼不能為空"}, {"player03", "abc", "請輸入6-20位數字或字母組合的密碼"}};
        for (String[] c : cases) {
            type(a, "username", c[0]);
            type(a, "password", c[1]);
            tap(a, "login");
            assertTrue(c[2], ShadowToast.getTextOfLatestToast().startsWith(c[2]));
        }
        assertEquals(asked, StubServer.received("/login.do").size());
    }

    @Test
    public void aServerErrorIsShownAndTheScreenStays() throws Exception {
        newViewMainLoginActivity a = open();
        // A handler returning null leaves mobile_login with an answer that cannot be parsed, and
        // the screen reports it with base code 2.
        StubServer.on("/login.do", "mobile_login", r -> null);
        try {
            type(a, "username", "player04");
            type(a, "password", "secret12");
            tap(a, "login");
            Wait.until("the error", () -> "JSON 解析错误\nbase code:2".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(a.isFinishing());
        } finally {
            // Restores the normal login endpoints even when an assertion fails, so the broken
            // handler does not reach later tests.
            LoginEndpoints.register();
        }
    }

    @Test
    public void trialLogInMakesAnAccountThenOffersTheGameOrBinding() throws Exception {
        newViewMainLoginActivity a = open();
        tap(a, "playdemo");
        String trial = session(a).getString("passport");
        assertTrue(trial, Accounts.find(trial).trial);

        newViewMainLoginActivity again = open();
        tap(again, "playdemo");
        // On the second open the trial account already exists, so instead of logging straight in
        // the screen shows a popup that offers the game or binding.
        View pop = again.findViewById(id("mellevia_pop_new"));
        assertEquals(View.VISIBLE, pop.getVisibility());
        tap(again, "gogame");
        assertEquals(trial, session(again).getString("passport"));

        newViewMainLoginActivity third = open();
        tap(third, "playdemo");
        tap(third, "chooseband");
        // Binding is started for a result, so its intent is read from the started-for-result
        // record rather than from getNextStartedActivity.
        Intent band = shadowOf(third).getNextStartedActivityForResult().intent;
        assertEquals(BandActivity.class.getName(), band.getComponent().getClassName());
        assertEquals(0, band.getIntExtra("bandType", -1));
    }

    @Test
    public void facebookLogInGoesThroughTheSignInScreen() throws Exception {
        newViewMainLoginActivity a = open();
        tap(a, "flogin");
        // The canceled attempt comes first and must show only the canceled string; the second tap
        // then retries and succeeds.
        facebook(a, Activity.RESULT_CANCELED);
        String canceled = RuntimeEnvironment.getApplication().getString(an1.example.testfacec.R.string.an1_google_res_canceled);
        Wait.until("the cancel message", () -> canceled.equals(ShadowToast.getTextOfLatestToast()));
        tap(a, "flogin");
        facebook(a, Activity.RESULT_OK);
        JSONObject session = session(a);
        // The token sent to mobile_fb_login begins with local. followed by the LoginManager's
        // LOCAL_USER_ID, and the session id returned by mobile_auth is the one handed to the game.
        assertTrue(sent("mobile_fb_login").get("access_token").startsWith("local." + LoginManager.LOCAL_USER_ID + "."));
        assertEquals(sent("mobile_auth").get("SessionID_LP"), session.getString("sessionID"));
    }

    @Test
    public void googleLogInAndTheErrorDialogsRetry() throws Exception {
        newViewMainLoginActivity a = open();
        // The next Google connection fails with code 7, so the first attempt opens an error dialog
        // ending with that code. Its positive button retries, and the retry is expected to log in.
        GoogleApiClient.nextConnectionError = 7;
        tap(a, "glogin");
        Wait.until("the error dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(String.valueOf(shadowOf(dialog).getMessage()).endsWith("ERROR CODE:7"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        JSONObject session = session(a);
        assertTrue(StubServer.last("/google/mobile_request.jsp").get("access_token").contains(GoogleApiClient.LOCAL_ACCOUNT));
        assertEquals(sent("mobile_auth").get("SessionID_LP"), session.getString("sessionID"));
    }

    @Test
    public void pickingASavedAccountFillsTheFields() throws Exception {
        // Two accounts are saved before the screen opens, and the one saved last is prefilled.
        new AccountHelper().saveName(RuntimeEnvironment.getApplication(), true, "player05", "secret05");
        new AccountHelper().saveName(RuntimeEnvironment.getApplication(), true, "player06", "secret06");
        newViewMainLoginActivity a = open();
        assertEquals("player06", text(a, "username"));
        tap(a, "main_usernames");
        ViewGroup root = (ViewGroup) a.findViewById(id("mellevia_listroot_new"));
        assertEquals(View.VISIBLE, root.getVisibility());
        ListView list = (ListView) root.getChildAt(0);
        // The test does not rely on the list order, so it finds the index of player05 first.
        int at = list.getAdapter().getItem(0).equals("player05") ? 0 : 1;
        list.performItemClick(null, at, at);
        assertEquals("player05", text(a, "username"));
        assertEquals("secret05", text(a, "password"));
        // Picking an entry hides the list root with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, root.getVisibility());
    }

    @Test
    public void theInstallIsReportedOnce() throws Exception {
        open();
        // The install report is confirmed by the jt preference flag being 1, after which a second
        // open must send no further /mobileadv.do request.
        Wait.until("the install report", () -> "1".equals(RuntimeEnvironment.getApplication()
                .getSharedPreferences("jt", 0).getString("flag", "")));
        assertEquals("g01", StubServer.last("/mobileadv.do").get("game"));
        int sent = StubServer.received("/mobileadv.do").size();
        open();
        assertEquals(sent, StubServer.received("/mobileadv.do").size());
    }

    private static void enter(Activity a, String name) {
        a.findViewById(id(name)).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }
}
