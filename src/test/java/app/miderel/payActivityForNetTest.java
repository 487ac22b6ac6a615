/*
 * Robolectric tests of payActivityForNet, the screen a game opens to exchange L points for an
 * item, run against StubServer through the ExchangeGame helpers. They cover showing and exchanging
 * an item, the result codes for incomplete extras and for leaving, too few or enough points, the
 * records and ratio popups, upgrading a trial account, a refused exchange and an expired session.
 * The screen hands its result back as a code plus an info extra, read here through the Robolectric
 * shadow.
 */
package app.miderel;

import static app.miderel.ExchangeGame.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import an1.example.testfacec.MainFaceActivity;
import an1.example.testfacec.R;
import an1.mellevia.popup.UserInfo;
import an1.mellevia.popwindow.kefuservice.KefuActivity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import stubserver.StubServer;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class payActivityForNetTest {

    private static void tap(View v) {
        v.performClick();
    }

    /**
     * Reads the code passed to setResult; these tests expect 1022, 1023 or 1024.
     */
    private static int result(payActivityForNet a) {
        return shadowOf(a).getResultCode();
    }

    private static String info(payActivityForNet a) {
        // Assumes a result intent was set; its info extra holds plain text or JSON, depending on
        // the outcome.
        return shadowOf(a).getResultIntent().getStringExtra("info");
    }

    @Test
    public void showsThePlayerAndTheItemThenExchangesAndHandsTheServersAnswerBack() throws Exception {
        Accounts.Account player = player(500);
        // moreinfo is carried through unchanged and comes back as the param field of the result
        // info.
        ActivityController<payActivityForNet> c = open(intent(player, "item300").putExtra("moreinfo", "role=77"));
        payActivityForNet a = c.get();
        assertEquals("星海傳說（青龍二服）", text(a, R.id.an1_lpchang_titlemsg));
        assertEquals(player.name, text(a, R.id.an1_lpchang_msgtext));
        assertEquals("500", text(a, R.id.an1_lpchang_msgyuer));
        assertEquals("鑽石 3000 顆", text(a, R.id.an1_lpchang_lpservicetile));
        assertEquals("兌換需 300 L點，兌換後鑽石即時到帳", text(a, R.id.an1_lpchang_lpservicemsg));

        tap(a.findViewById(R.id.an1_lpchang_duihuannow));
        Wait.until("the exchange", () -> ShadowToast.showedToast("L點兌換成功"));
        PopupWindow countdown = a.getCountdownPopup().getPopupWindow();
        assertTrue(countdown.isShowing());
        // A countdown popup starting at 2 follows a successful exchange, and the screen finishes
        // when it runs out.
        assertEquals("2", ((TextView) countdown.getContentView().findViewById(R.id.lpchange_timecount)).getText());
        // 500 points minus the item's 300 leaves 200 on the server account.
        assertEquals(200, player.lpoints);

        Wait.until("the end of the countdown", a::isFinishing);
        // 1024 marks a completed exchange. The info JSON carries code 3000, the 300 points spent,
        // the user id as passport, and the moreinfo text.
        assertEquals(1024, result(a));
        JSONObject info = new JSONObject(info(a));
        assertEquals("3000", info.getString("code"));
        assertEquals(300, info.getInt("LPoint"));
        assertEquals(player.userId, info.getString("passport"));
        assertEquals("role=77", info.getString("param"));
        c.destroy();
    }

    @Test
    public void incompleteExtrasGive1023AndBackOrCancelGive1022() throws Exception {
        Intent noItem = intent(player(500), "item300");
        // Each of these intents lacks one required extra, itemCode or ssionid. They skip open()
        // because the screen sets 1023 during setup.
        noItem.removeExtra("itemCode");
        Intent noSession = intent(player(500), "item300");
        noSession.removeExtra("ssionid");
        for (Intent incomplete : new Intent[] {noItem, noSession}) {
            ActivityController<payActivityForNet> c = Robolectric.buildActivity(payActivityForNet.class, incomplete).setup();
            assertEquals(1023, result(c.get()));
            c.destroy();
        }
        // Only the toast from the last incomplete case is checked.
        assertEquals("数据不完整，请再次进入啊", ShadowToast.getTextOfLatestToast());

        payActivityForNet back = open(intent(player(500), "item300")).get();
        // Back and the title button both give 1022; only the info text tells them apart.
        back.onBackPressed();
        assertEquals(1022, result(back));
        assertEquals("按back鍵退出", info(back));

        payActivityForNet cancel = open(intent(player(500), "item300")).get();
        tap(cancel.findViewById(R.id.an1_mytitlebut));
        assertEquals(1022, result(cancel));
        assertEquals("按返回按鈕退出", info(cancel));
    }

    @Test
    public void tooFewPointsLeadToTheStoreAndEnoughOfferBothWays() throws Exception {
        // 299 is one short of the 300-point item, so exchanging opens the jump popup toward the
        // store instead of sending a charge.
        Accounts.Account player = player(299);
        ActivityController<payActivityForNet> c = open(intent(player, "item300"));
        payActivityForNet a = c.get();
        int charges = StubServer.received("/pay.do").size();
        tap(a.findViewById(R.id.an1_lpchang_duihuannow));
        Wait.until("the jump popup", () -> a.getPopup().isShowing());
        View jump = a.getPopup().getContentView();
        assertEquals(a.getString(R.string.lpchange_lesslpoint), ((TextView) jump.findViewById(R.id.an1_lpcjump_msgtext)).getText());
        // With too few points the popup hides its exchange choice and leaves only the way to
        // MainFaceActivity.
        assertEquals(View.GONE, jump.findViewById(R.id.an1_lpcjump_jptocha).getVisibility());
        tap(jump.findViewById(R.id.an1_lpcjump_jptopay));
        assertEquals(MainFaceActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(charges, StubServer.received("/pay.do").size());

        player.lpoints = 300;
        // Pausing and resuming makes the screen fetch the balance again, which picks up the 300
        // now set on the server.
        c.pause().resume();
        Wait.until("the new balance", () -> text(a, R.id.an1_lpchang_msgyuer).equals("300"));
        settle(a);
        tap(a.findViewById(R.id.an1_lpchang_paynow));
        Wait.until("the jump popup", () -> a.getPopup().isShowing());
        // The same popup view is reused, now with the enough-points text and both ways shown.
        // Choosing exchange spends all 300 and leaves 0.
        assertEquals(a.getString(R.string.lpchange_morelpoint), ((TextView) jump.findViewById(R.id.an1_lpcjump_msgtext)).getText());
        assertEquals(View.VISIBLE, jump.findViewById(R.id.an1_lpcjump_jptopayb).getVisibility());
        tap(jump.findViewById(R.id.an1_lpcjump_jptocha));
        Wait.until("the exchange", () -> ShadowToast.showedToast("L點兌換成功"));
        assertEquals(0, player.lpoints);
    }

    @Test
    public void theRecordsPopupHasTwoTabsAndTheRatioPopupShowsTheServersText() throws Exception {
        payActivityForNet a = open(intent(player(500), "item300")).get();
        tap(a.findViewById(R.id.an1_lpchang_webmoremsg));
        Wait.until("the records", () -> a.getLpChangeMorePopup().getPopupWindow().isShowing());
        View records = a.getLpChangeMorePopup().getPopupWindow().getContentView();
        // The records popup opens on its exchange tab, and the pay tab button swaps which of the
        // two panels is visible.
        assertEquals(View.VISIBLE, records.findViewById(R.id.lpchange_msgweb_cha).getVisibility());
        tap(records.findViewById(R.id.lpchange_msgpay_but));
        assertEquals(View.GONE, records.findViewById(R.id.lpchange_msgweb_cha).getVisibility());
        assertEquals(View.VISIBLE, records.findViewById(R.id.lpchange_msgweb_pay).getVisibility());
        tap(records.findViewById(R.id.mellevia_baidusdk_statictitle_img));
        assertFalse(a.getLpChangeMorePopup().getPopupWindow().isShowing());

        tap(a.findViewById(R.id.an1_lpchang_webbili));
        View ratio = a.getBiliChangePopup().getPopupWindow().getContentView();
        // The ratio text comes from the store content request, which carries game code g01 from
        // the intent.
        Wait.until("the ratio", () -> a.getBiliChangePopup().getPopupWindow().isShowing()
                && "星海傳說：1 L點 = 10 鑽石".equals(((TextView) ratio.findViewById(R.id.mellevia_baidupop_stringvalue)).getText().toString()));
        assertEquals("g01", StubServer.last("/store/mobile/dict/mobile_store_content.jsp").get("gameCode"));
    }

    @Test
    public void aTrialAccountIsUpgradedBeforeItExchanges() throws Exception {
        Accounts.Account player = player(500);
        // A trial account makes the screen show the upgrade panel and hide the pay button until
        // the account is bound.
        player.trial = true;
        payActivityForNet a = open(intent(player, "item300")).get();
        View trial = a.findViewById(R.id.mellevia_newlpchange_tryplay);
        assertEquals(View.VISIBLE, trial.getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.mellevia_newlpchange_paynow).getVisibility());

        String name = "bound" + player.userId;
        ((TextView) trial.findViewById(R.id.mellevia_tryplay_zhedit)).setText(name);
        ((TextView) trial.findViewById(R.id.mellevia_tryplay_mimaedit)).setText("newpass1");
        ((TextView) trial.findViewById(R.id.mellevia_tryplay_mima2edit)).setText("newpass2");
        tap(trial.findViewById(R.id.mellevia_tryplay_surebut));
        // Mismatched passwords are refused on the screen, and the account stays a trial.
        assertEquals("密碼為空或兩次輸入的密碼不同", ShadowToast.getTextOfLatestToast());
        assertTrue(player.trial);

        ((TextView) trial.findViewById(R.id.mellevia_tryplay_mima2edit)).setText("newpass1");
        tap(trial.findViewById(R.id.mellevia_tryplay_surebut));
        Wait.until("the exchange panel", () -> a.findViewById(R.id.mellevia_newlpchange_paynow).getVisibility() == View.VISIBLE);
        settle(a);
        assertFalse(player.trial);
        // The upgrade renames the server account, sets the new password, and keeps the bound name
        // in the TRYPLAY_GETDBDATA_KEEPNAME preferences.
        assertEquals(name + "|newpass1", player.name + "|" + player.password);
        assertEquals(View.INVISIBLE, trial.getVisibility());
        assertEquals(name, a.getSharedPreferences("TRYPLAY_GETDBDATA_KEEPNAME", 0).getString("TRYPLAY_GETDBDATA_TILEDUSERNAME", null));

        tap(a.findViewById(R.id.an1_lpchang_duihuannow));
        Wait.until("the exchange", () -> ShadowToast.showedToast("L點兌換成功"));
        assertEquals(200, player.lpoints);
        // The charge, and every login request to the two login hosts, must have been sent over a
        // secure connection.
        assertTrue(StubServer.last("/pay.do").secure);
        for (StubServer.Request r : StubServer.received("/login.do")) {
            if (r.host.equals("login.service.example") || r.host.equals("auth.sdkhost.example")) {
                assertTrue(r.host + " " + r.get("method"), r.secure);
            }
        }
    }

    @Test
    public void aRefusedExchangeShowsThePayErrorDialogThatLeadsToCustomerService() throws Exception {
        Accounts.Account player = player(500);
        ActivityController<payActivityForNet> c = open(intent(player, "item300"));
        payActivityForNet a = c.get();
        // The balance is lowered after the screen has loaded, so the screen still offers the
        // exchange and the server refuses it.
        player.lpoints = 100;
        tap(a.findViewById(R.id.an1_lpchang_duihuannow));
        Wait.until("the pay-error dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(ShadowToast.showedToast("L點兌換失敗"));
        assertEquals(100, player.lpoints);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.lpchange_payerror), shadowOf(dialog).getMessage());

        // The dialog's negative button opens KefuActivity; resuming afterwards reloads the
        // balance, which is now 100.
        tap(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        Wait.until("customer service", () -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(KefuActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        c.pause().resume();
        Wait.until("the balance checked again", () -> text(a, R.id.an1_lpchang_msgyuer).equals("100"));
    }

    @Test
    public void anExpiredSessionLogsInAgain() throws Exception {
        Accounts.Account player = player(500);
        ActivityController<payActivityForNet> c = open(intent(player, "item300"));
        payActivityForNet a = c.get();
        String expired = UserInfo.getInstance().getSessionIdFor(player.userId);
        // Closing the session on the server makes the next resume find it expired. The screen then
        // logs in again and stores a different session for the same user id.
        Accounts.closeSession(expired);
        c.pause().resume();
        Wait.until("the expiry", () -> ShadowToast.showedToast("ssionid 過期，請重新嘗試"));
        Wait.until("a new session", () -> Accounts.bySession(UserInfo.getInstance().getSessionIdFor(player.userId)) == player);
        assertNotEquals(expired, UserInfo.getInstance().getSessionIdFor(player.userId));

        settle(a);
        tap(a.findViewById(R.id.an1_lpchang_duihuannow));
        Wait.until("the exchange", () -> ShadowToast.showedToast("L點兌換成功"));
        assertEquals(200, player.lpoints);
    }
}
