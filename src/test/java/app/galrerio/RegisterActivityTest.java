/*
 * Robolectric tests of the registration screen against StubServer. One test runs the full path:
 * from the login screen, through the terms page, to a registered account handed back as a session.
 * The other feeds the form invalid input and a name that already exists, and reads each outcome
 * from the latest toast. Both tests open screens, tap views by id name and read sessions through
 * the static helpers from Login.
 */
package app.galrerio;

import static app.galrerio.Login.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.appsflyer.AppsFlyerLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import stubserver.StubServer;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Test
    public void registeringHandsTheNewSessionToTheGame() throws Exception {
        // The recorded AppsFlyer events are cleared first, so the later wait can only match a
        // registration event fired by this test.
        AppsFlyerLib.events.clear();
        newViewMainLoginActivity login = open();
        tap(login, "go_register");
        RegisterActivity r = next(login, RegisterActivity.class);

        tap(r, "register_text");
        // Robolectric only records the started intent, so the terms page is built into a
        // RegisterTextActivity by hand from that intent.
        Intent terms = shadowOf(r).getNextStartedActivity();
        RegisterTextActivity text = Robolectric.buildActivity(RegisterTextActivity.class, terms).setup().get();
        assertTrue(Login.text(text, "agreetext").length() > 0);
        tap(text, "checked");
        assertTrue(text.isFinishing());

        fill(r, "newplayer@mail.example", "secret12", "secret12", "");
        tap(r, "info_register");
        // The terms box is still unchecked here, so the tap only shows the reminder toast, and
        // registering goes through only after the box is checked.
        assertEquals("請先閱讀《會員條款及管理規章》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) r.findViewById(id("info_checked"))).setChecked(true);
        tap(r, "info_register");
        back(login, r);
        assertEquals("newplayer@mail.example", session(login).getString("passport"));
        // A server-side login with the new password returns an account whose email is the
        // registered name, which shows the account was stored.
        assertEquals("newplayer@mail.example", Accounts.login("newplayer@mail.example", "secret12").email);
        Wait.until("the registration event", () -> AppsFlyerLib.events.stream().anyMatch(e -> e.getKey().equals("registration")));
    }

    @Test
    public void theFormIsCheckedAndATakenNameIsRefused() throws Exception {
        account("0911222333", "secret12");
        StubServer.start();
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((CheckBox) r.findViewById(id("info_checked"))).setChecked(true);
        // Each row holds name, password, repeat, email and the expected toast prefix. The rows
        // cover an empty name, a mismatched repeat, a two-character name and an email without an @
        // sign.
        String[][] cases = {{"", "secret12", "secret12", "", "賬號或密碼為空"},
            {"0911222444", "secret12", "secret13", "", "兩次輸入的密碼不同"},
            {"ab", "secret12", "secret12", "", "帳號只能是3-32位"},
            {"0911222444", "secret12", "secret12", "mail.example", "填入的保密郵箱不是郵箱格式"}};
        for (String[] c : cases) {
            fill(r, c[0], c[1], c[2], c[3]);
            tap(r, "info_register");
            Wait.until(c[4], () -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith(c[4]));
            // Resetting the toasts stops the next case from passing on the previous case's
            // message.
            ShadowToast.reset();
        }
        fill(r, "0911222333", "secret12", "secret12", "me@mail.example");
        tap(r, "info_register");
        // account() registered this name above, so the server refuses it with base code 3 and
        // server code 1004, and the screen stays open.
        Wait.until("the refusal", () -> "帳號已存在\nbase code:3\nserver code:1004".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(r.isFinishing());
    }

    private static void fill(RegisterActivity r, String name, String password, String password2, String email) {
        type(r, "info_username", name);
        type(r, "info_password", password);
        type(r, "info_password2", password2);
        type(r, "info_email", email);
    }
}
