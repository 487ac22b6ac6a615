/*
 * Claims each gift on the gift screen opened from the floating toolbar and checks the request sent
 * to the prize endpoint on StubServer. A successful claim sets pendingComment and shows a dialog
 * with the card code; a refusal shows a toast instead, and claim tells the two outcomes apart. The
 * Facebook share and invite buttons start FacebookActivity for a result; on RESULT_OK the screen
 * reports js_saveSuccessResult to the same endpoint, and that report unlocks the matching gift.
 */
package an1.mellevia.popwindow.newpart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import an1.example.testfacec.R;
import an1.mellevia.popwindow.share.ShareUtils;
import mellevia.popontop.part.FxService;
import mellevia.popontop.part.Toolbar;
import mellevia.popontop.part.staticDataForPop;

import com.facebook.FacebookActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import stubserver.StubServer;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class showGiftListTest {

    private static final String PRIZE = "/fb/fBShareAndInviteAction.do";
    private FxService toolbar;

    @After
    public void stopToolbar() {
        toolbar.onDestroy();
    }

    @Test
    public void eachButtonClaimsItsGiftWithThePlayersSessionLevelAndRole() throws Exception {
        Accounts.Account player = Toolbar.player("35");
        showGiftList gifts = open();
        // The comma-separated session gives the time and ck fields that every claim sends.
        String[] session = staticDataForPop.getSsionid().split(",");
        String[][] buttons = {{"btn_newkard", "newcard", null}, {"button121", "level5", null}, {"button1212", "level12", null},
                {"button1", "level20", null}, {"button111", "level32", null}, {"button1110", "level40", "等級未達40級，無法領取"},
                {"button1115", "level50", "等級未達50級，無法領取"}, {"button11", "invite", "請先邀請好友後再領取"},
                {"button12", "share", "請先分享後再領取"}, {"button1217", "zhuanshu", null}};
        for (String[] b : buttons) {
            // Resolves the id from its name at runtime, so the table can list buttons as strings.
            String card = claim(gifts, gifts.getResources().getIdentifier(b[0], "id", gifts.getPackageName()));
            StubServer.Request sent = StubServer.last(PRIZE);
            assertEquals(b[1], sent.get("todo"));
            assertTrue(sent.secure);
            assertEquals(session[0] + "," + session[1] + "," + player.userId + ",r" + player.userId + ",s01,g01,tw",
                    String.join(",", sent.get("time"), sent.get("ck"), sent.get("passport"), sent.get("roleid"),
                            sent.get("serverCode"), sent.get("gameCode"), sent.get("siteCode")));
            // glevel is sent only with level gifts, and it is the same "35" the player was set up
            // with.
            assertEquals(b[1].startsWith("level") ? "35" : null, sent.get("glevel"));
            if (b[2] == null) {
                // A card is G01 followed by 10 capital letters or digits, for example
                // G01AB12CD34EF.
                assertTrue(card, card.matches("G01[A-Z0-9]{10}"));
            } else {
                assertNull(card);
                assertEquals(b[2], ShadowToast.getTextOfLatestToast());
            }
        }
        // The latest dialog belongs to the last successful claim in the table.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_send).performClick();
        // Send copies pendingComment, which is the card shown in that dialog.
        assertEquals(gifts.pendingComment, ((ClipboardManager) gifts.getSystemService(Context.CLIPBOARD_SERVICE)).getText());
        assertEquals("卡號已成功複製到剪切板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGiftIsGivenOnce() throws Exception {
        Toolbar.player("35");
        showGiftList gifts = open();
        assertTrue(claim(gifts, R.id.btn_newkard) != null);
        // A second claim of the same gift is refused, and no new card appears.
        assertNull(claim(gifts, R.id.btn_newkard));
        assertEquals("您已領取過此禮包", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFacebookShareOrInviteIsReportedAndUnlocksItsGift() throws Exception {
        Toolbar.player("35");
        showGiftList gifts = open();
        // The share status becomes 1 once the /fbshare/index.jsp answer is in, and the share URL
        // checked below comes from it.
        Wait.until("the share info", () -> ShareUtils.getShareStatus() == 1);
        assertEquals("g01 an1.example.testfacec android", String.join(" ", StubServer.last("/fbshare/index.jsp").get("gameCode"),
                StubServer.last("/fbshare/index.jsp").get("packageName"), StubServer.last("/fbshare/index.jsp").get("ref")));

        gifts.findViewById(R.id.bt_share).performClick();
        ShadowActivity.IntentForResult share = shadowOf(gifts).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.SHARE_REQUEST, share.requestCode);
        assertEquals(ShareUtils.getShareUrl(), String.valueOf(share.intent.getParcelableExtra("content_url")));
        assertEquals("星海傳說", share.intent.getStringExtra("title"));
        // A RESULT_OK with no data is enough to report the share.
        shadowOf(gifts).receiveResult(share.intent, Activity.RESULT_OK, null);
        Wait.until("the share reported", () -> "分享成功，可領取分享禮包".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("js_saveSuccessResult share", StubServer.last(PRIZE).get("method") + " " + StubServer.last(PRIZE).get("todo"));
        assertTrue(StubServer.last(PRIZE).secure);
        // The share gift, refused before any share in the first test, can be claimed once the
        // share is reported.
        assertTrue(claim(gifts, R.id.button12) != null);

        gifts.findViewById(R.id.bt_invit_friends).performClick();
        ShadowActivity.IntentForResult invite = shadowOf(gifts).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.INVITE_REQUEST, invite.requestCode);
        assertEquals(ShareUtils.getShareUrl(), invite.intent.getStringExtra("app_link_url"));
        shadowOf(gifts).receiveResult(invite.intent, Activity.RESULT_OK, null);
        Wait.until("the invite reported", () -> "邀請成功，可領取邀請禮包".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("js_saveSuccessResult invite", StubServer.last(PRIZE).get("method") + " " + StubServer.last(PRIZE).get("todo"));
        // The invite gift unlocks the same way after its report.
        assertTrue(claim(gifts, R.id.button11) != null);
    }

    /** The gift screen, from the toolbar's gift button. */
    private showGiftList open() {
        toolbar = Toolbar.start();
        return Toolbar.open(toolbar, R.id.mellevia_toppop_root_rightserver1, showGiftList.class);
    }

    /** Taps a gift's button: the card code shown once the server answers, or null when it refused. */
    private static String claim(showGiftList gifts, int button) {
        // Both values are taken before the tap: a new toast means a refusal, and a new
        // pendingComment means a card.
        int toasts = ShadowToast.shownToastCount();
        String before = gifts.pendingComment;
        gifts.findViewById(button).performClick();
        // pendingComment is compared by reference, so any new assignment ends the wait, even one
        // whose text equals the old card.
        Wait.until("the server's answer", () -> ShadowToast.shownToastCount() > toasts || gifts.pendingComment != before);
        return gifts.pendingComment == before ? null
                : ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edt_comments)).getText().toString();
    }
}
