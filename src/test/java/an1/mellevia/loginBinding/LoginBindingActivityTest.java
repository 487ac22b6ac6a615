/*
 * Drives the login-binding screen against StubServer, with each player registered, given a session
 * and seeded into staticDataForPop by the player helper before the activity starts. The first test
 * follows a trial account through three steps: a gift refused, a password check made on the
 * device, and an upgrade over a secure /login.do request that turns the account into a non-trial
 * one, after which the gift card can be claimed and copied. The second test covers an empty ck
 * extra, which stops before any login request, and an account that is already bound, which the
 * server refuses to upgrade.
 */
package an1.mellevia.loginBinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import an1.example.testfacec.R;
import mellevia.popontop.part.staticDataForPop;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import stubserver.StubServer;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class LoginBindingActivityTest {

    /**
     * Makes every call to player register a distinct account name, such as binder1 and then
     * binder2.
     */
    private static final AtomicInteger PLAYERS = new AtomicInteger();

    /** A player in the game, with the session and role the game sets: a trial account made as given, or a bound one. */
    private static Intent player(String site, boolean trial) throws Exception {
        StubServer.start();
        // Registration comes first because the session, the userId and the name used in the extras
        // below all come from the returned account.
        Accounts.Account player = Accounts.register("binder" + PLAYERS.incrementAndGet(), "secret1");
        player.trial = trial;
        player.site = site;
        String session = Accounts.openSession(player);
        // Seeds the shared pop data that the activity reads; role77 is what the gift claim later
        // sends as roleid.
        staticDataForPop.setData(session, player.userId, "12", "null", "s02", "星海傳說", "role77");
        // The ck extra is "name,session"; the second test replaces it with an empty string to
        // reach the missing-parameter path.
        return new Intent(RuntimeEnvironment.getApplication(), LoginBindingActivity.class).putExtra("gameid", player.userId)
                .putExtra("siteCode", "tw").putExtra("time", "1700000000").putExtra("gameCode", "g01")
                .putExtra("serverCode", "s02").putExtra("ck", player.name + "," + session);
    }

    private static String text(LoginBindingActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Types the four upgrade fields and presses the bind button, so every call sends one upgrade
     * attempt.
     */
    private static void fill(LoginBindingActivity a, String name, String password, String password2, String email) {
        ((TextView) a.findViewById(R.id.band_username)).setText(name);
        ((TextView) a.findViewById(R.id.band_password)).setText(password);
        ((TextView) a.findViewById(R.id.band_password2)).setText(password2);
        ((TextView) a.findViewById(R.id.band_email)).setText(email);
        a.findViewById(R.id.bindusername).performClick();
    }

    @Test
    public void aTrialAccountIsLookedUpUpgradedAndThenGetsItsGiftCard() throws Exception {
        LoginBindingActivity a = Robolectric.buildActivity(LoginBindingActivity.class, player("facebook", true)).setup().get();
        // The title only becomes "facebook綁定" once the account lookup has answered, using the site
        // set on the player.
        Wait.until("the account", () -> text(a, R.id.band_title).equals("facebook綁定"));
        a.findViewById(R.id.imggift).performClick();
        // This is asserted at once, with no wait, so the refusal for a trial account is shown
        // during the click itself.
        assertEquals("先升級賬號再領取禮包！", ShadowToast.getTextOfLatestToast());

        // Building the new name from gameId keeps it unique for each registered player.
        String name = "bound" + a.gameId;
        fill(a, name, "newpass1", "newpass2", "me@mail.example");
        // The mismatch is caught on the device: the next fill is the first one expected to reach
        // the server.
        assertEquals("兩次密碼不一致！", ShadowToast.getTextOfLatestToast());
        fill(a, name, "newpass1", "newpass1", "me@mail.example");
        Wait.until("the upgrade", () -> ShadowToast.showedToast("帳號升級成功"));
        StubServer.Request upgrade = StubServer.last("/login.do");
        assertEquals("upgradeUserAccount", upgrade.get("method"));
        assertTrue(upgrade.secure);
        Accounts.Account account = Accounts.find(name);
        // The upgrade keeps the userId, stores the new password and email, and clears the trial
        // flag.
        assertEquals(a.gameId + "|newpass1|me@mail.example|false",
                account.userId + "|" + account.password + "|" + account.email + "|" + account.trial);

        // The same gift button now gets a card, because the account is no longer a trial one.
        a.findViewById(R.id.imggift).performClick();
        Wait.until("the gift card", () -> ShadowDialog.getLatestDialog() != null);
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals(a.card, ((TextView) card.findViewById(R.id.edt_comments)).getText().toString());
        card.findViewById(R.id.btn_send).performClick();
        // Pressing send copies exactly the card shown in the dialog.
        assertEquals(a.card, ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("卡號已成功複製到剪切板", ShadowToast.getTextOfLatestToast());
        StubServer.Request claim = StubServer.last("/fb/fBShareAndInviteAction.do");
        assertEquals("upgradegift|role77|" + a.rawCk, claim.get("todo") + "|" + claim.get("roleid") + "|" + claim.get("ck"));
        assertTrue(claim.secure);
    }

    @Test
    public void missingExtrasStopAndABoundAccountIsNotUpgradedAgain() throws Exception {
        // Counts the earlier login requests so the next check can prove the empty ck sent none.
        int logins = StubServer.received("/login.do").size();
        LoginBindingActivity missing = Robolectric.buildActivity(LoginBindingActivity.class,
                player("mobile_fs", true).putExtra("ck", "")).setup().get();
        assertEquals("必須參數缺少！", ShadowToast.getTextOfLatestToast());
        assertEquals(logins, StubServer.received("/login.do").size());
        // Without the lookup, the title keeps its default text instead of a site-specific one.
        assertEquals("升級帳號", text(missing, R.id.band_title));

        LoginBindingActivity bound = Robolectric.buildActivity(LoginBindingActivity.class, player("mobile_fs", false)).setup().get();
        // A non-trial account is reported as already bound as soon as it is looked up.
        Wait.until("the account", () -> ShadowToast.showedToast("賬號已經綁定！"));
        assertEquals("升級帳號", text(bound, R.id.band_title));
        fill(bound, "again" + bound.gameId, "newpass1", "newpass1", "me@mail.example");
        Wait.until("the refusal", () -> ShadowToast.showedToast("此帳號已綁定"));
        // The server's refusal must not be followed by the success toast.
        assertFalse(ShadowToast.showedToast("帳號升級成功"));
    }
}
