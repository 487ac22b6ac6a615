/*
 * Tests changing a password from the account menu. A mismatched confirmation is refused with a
 * toast, and a matching one closes the screen with 1025. Its result then passes through the menu
 * to the log-in screen. Afterwards the stub server accepts the new password and the log-in
 * screen's password field shows it.
 */
package app.galrerio;

import static app.galrerio.Login.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import an1.galrerio.usernamedba.ModifyPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class DbaActivityTest {

    @Test
    public void aChangedPasswordComesBackToTheLogInScreen() throws Exception {
        // account reuses player07 if an earlier test registered it.
        account("player07", "secret12");
        newViewMainLoginActivity login = open();
        tap(login, "myset");
        DbaActivity menu = next(login, DbaActivity.class);
        tap(menu, "modify");
        ModifyPwdActivity modify = next(menu, ModifyPwdActivity.class);
        type(modify, "modify_username", "player07");
        type(modify, "modify_rawpassword", "secret12");
        type(modify, "modify_newpassword", "secret34");
        type(modify, "modify_newpassword2", "secret35");
        tap(modify, "suremodiry");
        // The refusal toast shows the screen stayed open, so the same fields can be corrected and
        // submitted again.
        Wait.until("the check", () -> "兩次輸入的密碼不同".equals(ShadowToast.getTextOfLatestToast()));
        type(modify, "modify_newpassword2", "secret34");
        tap(modify, "suremodiry");
        assertEquals("1025 修改密碼成功", result(modify));
        // Results go back child to parent in order: the change screen to the menu, then the menu
        // to the log-in screen.
        back(menu, modify);
        back(login, menu);
        Wait.until("the message", () -> "修改密碼成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(Accounts.login("player07", "secret34"));
        // Awaited because the log-in screen fills its password field only after the result
        // arrives.
        Wait.until("the saved account", () -> "secret34".equals(text(login, "password")));
    }
}
