/*
 * Tests the account-binding screen for a trial, a Facebook and a Google account. Each case reaches
 * BandActivity from the log-in screen, fills the same form, taps bind and waits for the follow-up
 * popup. It then checks what the screen hands back, the stub server's accounts and the log-in
 * report. Facebook sign-in is logged out after every test so the next one starts signed out.
 */
package app.galrerio;

import static app.galrerio.Login.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import com.facebook.login.LoginManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class BandActivityTest {

    @After
    public void signOut() {
        // LoginManager is a singleton, so its sign-in state would otherwise carry into the next
        // test.
        LoginManager.getInstance().logOut();
    }

    @Test
    public void aTrialAccountIsBoundThenTheLogInScreenAsksToLogInAgain() throws Exception {
        // A first log-in screen creates a trial account, and its passport is kept to check that it
        // is gone after binding.
        newViewMainLoginActivity first = open();
        tap(first, "playdemo");
        String trial = session(first).getString("passport");

        newViewMainLoginActivity login = open();
        tap(login, "playdemo");
        // On a second log-in screen, trial play and then the bind option open the binding screen
        // for that trial.
        tap(login, "chooseband");
        BandActivity band = next(login, BandActivity.class);
        assertEquals("試玩賬號綁定", text(band, "band_title"));
        fill(band, "0933444555");
        tap(band, "bindusername");
        popUp(band);
        // After binding, the chosen name is a regular account and the trial passport no longer
        // exists.
        assertFalse(Accounts.find("0933444555").trial);
        assertEquals(null, Accounts.find(trial));
        tap(band, "chooseband");
        // 1025 with an info text is what the screen hands back after a trial binding, unlike the
        // 1024 session result.
        assertEquals("1025 綁定成功,請重新登陸遊戲", result(band));
        // Passing the binding screen's result to the log-in screen makes it show the message as a
        // toast.
        back(login, band);
        Wait.until("the message", () -> "綁定成功,請重新登陸遊戲".equals(ShadowToast.getTextOfLatestToast()));
        Wait.until("the report", () -> reported("0933444555", "trial|Login_new_band"));

        // Trial play on a third screen now logs in as the bound name, not as a new trial.
        newViewMainLoginActivity again = open();
        tap(again, "playdemo");
        assertEquals("0933444555", session(again).getString("passport"));
    }

    @Test
    public void aFacebookAccountIsBoundThenGoesStraightIntoTheGame() throws Exception {
        BandActivity band = fromTheMenu("fbband");
        fill(band, "fbplayer@mail.example");
        tap(band, "bindusername");
        // Facebook's sign-in screen is answered RESULT_OK once for binding and again below for
        // entering the game.
        facebook(band, Activity.RESULT_OK);
        popUp(band);
        tap(band, "gogame");
        facebook(band, Activity.RESULT_OK);
        assertEquals("fbplayer@mail.example", session(band).getString("passport"));
        Wait.until("the report", () -> reported("fbplayer@mail.example", "facebook|Login_fb_band"));
    }

    @Test
    public void aGoogleAccountIsBoundThenGoesStraightIntoTheGame() throws Exception {
        BandActivity band = fromTheMenu("googleband");
        assertEquals("G+賬號綁定", text(band, "band_title"));
        fill(band, "gplayer@mail.example");
        tap(band, "bindusername");
        popUp(band);
        tap(band, "gogame");
        assertEquals("gplayer@mail.example", session(band).getString("passport"));
        Wait.until("the report", () -> reported("gplayer@mail.example", "google|Login_GPlus_band"));
    }

    /** The binding screen that the account menu's option opens, from the log-in screen. */
    private static BandActivity fromTheMenu(String option) throws Exception {
        newViewMainLoginActivity login = open();
        tap(login, "myset");
        DbaActivity menu = next(login, DbaActivity.class);
        tap(menu, option);
        return next(menu, BandActivity.class);
    }

    private static void fill(BandActivity band, String name) {
        type(band, "band_username", name);
        type(band, "band_password", "secret12");
        type(band, "band_password2", "secret12");
        // An e-mail name is reused as the e-mail field; a phone name gets a fixed address.
        type(band, "band_email", name.contains("@") ? name : "owner@mail.example");
    }

    private static void popUp(BandActivity band) {
        // The popup view mellevia_pop_new becoming visible marks that binding has finished.
        Wait.until("the choice", () -> band.findViewById(id("mellevia_pop_new")).getVisibility() == View.VISIBLE);
    }
}
