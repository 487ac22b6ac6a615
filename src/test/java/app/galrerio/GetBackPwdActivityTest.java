/*
 * Tests the forgot-password screen against an account with a known e-mail. An address without @
 * fails the format check, and a well-formed but different address is refused by the server with
 * its codes. The matching address closes the screen, and the log-in screen shows a message and
 * stays open.
 */
package app.galrerio;

import static app.galrerio.Login.*;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class GetBackPwdActivityTest {

    @Test
    public void theServerMailsThePasswordOfAMatchingAccount() throws Exception {
        // account returns an existing account if the name is taken, so the e-mail is set either
        // way.
        account("0922333444", "secret12").email = "owner@mail.example";
        newViewMainLoginActivity login = open();
        tap(login, "getback");
        GetBackPwdActivity g = next(login, GetBackPwdActivity.class);
        type(g, "forgetpwd_username", "0922333444");
        type(g, "forgetpwd_email", "mail.example");
        tap(g, "getpassword");
        Wait.until("the e-mail check", () -> "填入的保密郵箱不是郵箱格式".equals(ShadowToast.getTextOfLatestToast()));
        type(g, "forgetpwd_email", "other@mail.example");
        tap(g, "getpassword");
        // The toast carries both the base code 3 and the server's code 1006.
        Wait.until("the refusal", () -> "帳號與郵箱不符\nbase code:3\nserver code:1006".equals(ShadowToast.getTextOfLatestToast()));
        type(g, "forgetpwd_email", "owner@mail.example");
        tap(g, "getpassword");
        // Only the matching address closes the screen, so this waits for it to finish before
        // passing its result back.
        back(login, g);
        Wait.until("the message", () -> "密碼已經發送至您郵箱，請登錄電郵查收郵件".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }
}
