/*
 * Tests the invite-friends flow from the game's call to gift claims. fbIviteFriendsService starts
 * FB_IivitService, which starts FB_InviteLoginActivity, and that screen's login button launches
 * the Facebook log-in. The log-in's result decides whether ShowFriendsActivity opens. The friends
 * come from GraphRequest.invitableFriends, loaded page by page as the grid scrolls to its end.
 * Invites and gift claims are recorded through the stub server's /active/inrecord.do, and each
 * setup gives the test a new player and session.
 */
package an1.mellevia.fb_invit.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import an1.example.testfacec.R;
import mellevia.popontop.part.melleviaServiceCtr;
import mellevia.popontop.part.staticDataForPop;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.FacebookActivity;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.junit.Before;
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
public class ShowFriendsActivityTest {

    /**
     * Static, so every test registers a distinct inviter name even within one run.
     */
    private static final AtomicInteger PLAYERS = new AtomicInteger();
    private final Application app = RuntimeEnvironment.getApplication();
    private Accounts.Account player;
    private String session;

    /** A player in the game, with the session and role the game sets, and Facebook friends to invite. */
    @Before
    public void aPlayerInTheGame() throws Exception {
        StubServer.start();
        // Logging out first makes each test start from the Facebook log-in.
        LoginManager.getInstance().logOut();
        GraphRequest.invitableFriends = friends(3);
        player = Accounts.register("inviter" + PLAYERS.incrementAndGet(), "secret1");
        session = Accounts.openSession(player);
        // The game data the invite and gift screens read, including server "s02" and role
        // "role77".
        staticDataForPop.setData(session, player.userId, "12", "null", "s02", "星海傳說", "role77");
    }

    private static List<String[]> friends(int count) {
        List<String[]> friends = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            // Friend i gets the id 1000 + i, so friends(3) yields ids "1001" to "1003" with names
            // "Friend 1" to "Friend 3".
            friends.add(new String[] {String.valueOf(1000 + i), "Friend " + i});
        }
        return friends;
    }

    /** The game's call, the invite service, and the Facebook log-in dialog answered with this outcome. */
    private FB_InviteLoginActivity logIn(int resultCode, Intent data) {
        // The second argument joins the player's name and session with a comma.
        melleviaServiceCtr.fbIviteFriendsService(app, "1700000000", player.name + "," + session, player.userId, "tw",
                "g01", "s02", "role77");
        // The started service is built and run by hand from the Intent the game's call started.
        Robolectric.buildService(FB_IivitService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        FB_InviteLoginActivity login = Robolectric.buildActivity(FB_InviteLoginActivity.class,
                started()).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.login_button).performClick();
        Intent facebook = started();
        assertEquals("[user_friends]", String.valueOf(facebook.getStringArrayListExtra("permissions")));
        // The chosen outcome of the Facebook log-in is handed back to the log-in screen.
        shadowOf(login).receiveResult(facebook, resultCode, data);
        return login;
    }

    /** The last screen started, by any activity or the service, or null; forgets the earlier ones. */
    private Intent started() {
        Intent last = shadowOf(app).peekNextStartedActivity();
        // Clearing after the peek means the next call sees only screens started after this one.
        shadowOf(app).clearNextStartedActivities();
        return last;
    }

    /** Logs in and waits for the friends and the invite count. */
    private ShowFriendsActivity openFriends() {
        FB_InviteLoginActivity login = logIn(Activity.RESULT_OK, null);
        ShowFriendsActivity a = Robolectric.buildActivity(ShowFriendsActivity.class,
                started()).setup().get();
        // The count text is replaced once the server's invite count loads, so the wait needs both
        // the friends and that prefix.
        Wait.until("the friends and the count", () -> a.gridView.getAdapter() != null
                && a.gridView.getAdapter().getCount() > 0 && text(a, R.id.tv).startsWith("您已邀請"));
        return a;
    }

    private static String text(ShowFriendsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a friend's cell, as shown. */
    private static void tap(ShowFriendsActivity a, int position) {
        // The item id passed is the position itself.
        a.gridView.performItemClick(a.gridView.getAdapter().getView(position, null, a.gridView), position, position);
    }

    private static boolean ticked(ShowFriendsActivity a, int position) {
        // A fresh row view from the adapter shows the tick state the adapter keeps for that
        // position.
        return ((CheckBox) a.gridView.getAdapter().getView(position, null, a.gridView).findViewById(R.id.friend_cb)).isChecked();
    }

    private static void scrollToTheEnd(ShowFriendsActivity a) {
        a.gridView.setSelection(a.gridView.getAdapter().getCount() - 1);
        a.gridView.layout(0, 0, a.gridView.getWidth(), a.gridView.getHeight());
        // Selecting the last item, laying out again and reporting an idle scroll is what makes the
        // grid ask for the next page; the wait ends when the loading footer hides.
        a.gridView.onScrollStateChanged(a.gridView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Wait.until("the page", () -> a.findViewById(R.id.footer_ll).getVisibility() != View.VISIBLE);
    }

    /** Ticks these friends, sends the game request and completes it on Facebook's screen; returns its content. */
    private Bundle invite(ShowFriendsActivity a, int... positions) {
        for (int position : positions) {
            tap(a, position);
        }
        a.findViewById(R.id.bt_send_invite).performClick();
        Wait.until("the game request", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent request = started();
        // Answering RESULT_OK completes the game request, after which the invite is recorded and a
        // toast shows.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, null);
        Wait.until("the invite recorded", () -> ShadowToast.showedToast("邀請成功"));
        return request.getExtras();
    }

    /** Presses a gift button and waits for the new gift dialog. */
    private static Dialog gift(ShowFriendsActivity a, int button) {
        // The dialog showing before the click lets the wait detect a new one.
        Dialog before = ShadowDialog.getLatestDialog();
        a.findViewById(button).performClick();
        Wait.until("the gift dialog", () -> ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void theGameOpensTheFacebookLogInWhichOpensTheFriendsOrToastsOnCancelAndError() {
        FB_InviteLoginActivity login = logIn(Activity.RESULT_OK, null);
        assertEquals("登錄成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        assertEquals(ShowFriendsActivity.class.getName(), started().getComponent().getClassName());

        FB_InviteLoginActivity cancelled = logIn(Activity.RESULT_CANCELED, null);
        assertEquals("您已取消登錄", ShadowToast.getTextOfLatestToast());
        assertTrue(cancelled.isFinishing());
        assertNull(started());

        FB_InviteLoginActivity failed = logIn(Activity.RESULT_CANCELED, new Intent().putExtra(FacebookActivity.EXTRA_ERROR, "denied"));
        assertEquals("Login error", ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }

    @Test
    public void theFriendsComePageByPageAndTicksStay() {
        GraphRequest.invitableFriends = friends(45);
        int pages = StubServer.received("/me/invitable_friends").size();
        ShowFriendsActivity a = openFriends();
        assertEquals(20, a.gridView.getAdapter().getCount());
        assertEquals("Friend 1", ((FriendInfo) a.gridView.getAdapter().getItem(0)).getName());
        tap(a, 1);
        tap(a, 2);
        // A second tap on position 2 unticks it, so only position 1, id 1002, stays selected.
        tap(a, 2);
        assertEquals("[1002]", ShowFriendsActivity.selectedFriends.toString());

        scrollToTheEnd(a);
        assertEquals(40, a.gridView.getAdapter().getCount());
        // Ticks survive the load of a new page.
        assertTrue(ticked(a, 1));
        assertFalse(ticked(a, 2));
        scrollToTheEnd(a);
        assertEquals(45, a.gridView.getAdapter().getCount());
        assertEquals("Friend 45", ((FriendInfo) a.gridView.getAdapter().getItem(44)).getName());
        scrollToTheEnd(a);
        // With all 45 friends shown, a further scroll fetches no more pages, which the request
        // count below confirms.
        assertEquals(45, a.gridView.getAdapter().getCount());
        assertEquals(pages + 2, StubServer.received("/me/invitable_friends").size());
    }

    @Test
    public void theTickedFriendsGetTheGameRequestWhichTheServerRecordsAndCounts() throws Exception {
        ShowFriendsActivity a = openFriends();
        assertEquals("您已邀請0位好友", text(a, R.id.tv));
        Bundle request = invite(a, 0, 2);
        // Positions 0 and 2 map to the ids 1001 and 1003.
        assertEquals("1001,1003", request.getString("to"));
        assertEquals("invit_friend_object", request.getString("object_id"));
        assertEquals(a.getString(R.string.invit_discription), request.getString("message"));
        StubServer.Request saved = StubServer.last("/active/inrecord.do");
        assertEquals("saveFBShareInvite_MB", saved.get("method"));
        assertEquals(player.userId + "|g01LP_FBIVIT_ANDRIOD|" + LoginManager.LOCAL_USER_ID,
                saved.get("passport") + "|" + saved.get("activeCode") + "|" + saved.get("inviteFbid"));
        assertEquals("[\"1001\",\"1003\"]", new JSONArray(saved.get("fbids")).toString());

        // Opening the friends again shows the two invites the server counted.
        assertEquals("您已邀請2位好友", text(openFriends(), R.id.tv));
    }

    @Test
    public void theInviteGiftsGiveACardToCopyOrSendToTheRoleOncePerThreshold() {
        GraphRequest.invitableFriends = friends(20);
        invite(openFriends(), 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19);
        ShowFriendsActivity a = openFriends();
        assertEquals("您已邀請20位好友", text(a, R.id.tv));

        Dialog card = gift(a, R.id.ivit_bt_get_gift_1);
        assertEquals("恭喜獲得邀請5人禮包", text(card, R.id.message));
        String code = text(card, R.id.invit_edt_gift_card);
        // The card code is "IV5-" followed by eight uppercase hex digits.
        assertTrue(code, code.matches("IV5-[0-9A-F]{8}"));
        card.findViewById(R.id.invit_bt_get_card).performClick();
        assertEquals(code, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals(a.getString(R.string.invit_obtain_get_card_success), ShadowToast.getTextOfLatestToast());
        card.findViewById(R.id.positiveButton).performClick();
        assertFalse(card.isShowing());

        Dialog role = gift(a, R.id.ivit_bt_get_gift_3);
        assertEquals("禮包已發送到角色role77", text(role, R.id.message));
        assertEquals(View.GONE, role.findViewById(R.id.invit_edt_gift_card).getVisibility());
        // Pressing the first gift button again reports that the gift was already claimed.
        assertEquals("您已領取過此禮包", text(gift(a, R.id.ivit_bt_get_gift_1), R.id.message));
        StubServer.Request claim = StubServer.last("/active/inrecord.do");
        // The last recorded claim carries the time given to the service call and the site, game,
        // server and role from the game's call.
        assertEquals("1700000000|tw|g01|s02|role77|5", claim.get("time") + "|" + claim.get("siteCode") + "|"
                + claim.get("gameCode") + "|" + claim.get("serverCode") + "|" + claim.get("roleid") + "|" + claim.get("todo"));
    }

    @Test
    public void noGiftBeforeEnoughInvitesAndNoInviteWithoutAFriendOrAGame() {
        ShowFriendsActivity a = openFriends();
        // The baseline proves that none of the refused actions below reach the server.
        int requests = StubServer.received("/active/inrecord.do").size();
        a.findViewById(R.id.ivit_bt_get_gift_1).performClick();
        assertEquals(a.getString(R.string.ivit_success_getGift_erro), ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.bt_send_invite).performClick();
        assertEquals(a.getString(R.string.ivit_invit_erro), ShadowToast.getTextOfLatestToast());

        // With every field set to "null", sending an invite is refused with the log-in error even
        // though a friend is ticked.
        staticDataForPop.setData("null", "null", "null", "null", "null", "null", "null");
        tap(a, 0);
        a.findViewById(R.id.bt_send_invite).performClick();
        assertEquals(a.getString(R.string.ivit_login_erro), ShadowToast.getTextOfLatestToast());
        assertNull(started());
        assertEquals(requests, StubServer.received("/active/inrecord.do").size());
    }
}
