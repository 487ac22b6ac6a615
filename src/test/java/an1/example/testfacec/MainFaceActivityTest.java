/*
 * Drives the store front end to end under Robolectric against a stub server. Each test readies the
 * game's exchange screen with Store.ready and opens the store with Store.open. It then taps a
 * payment channel and checks what the server received and the dialogs, toasts or screens that
 * follow. Web-payment channels start the LzPay screen for a result with request code 50000; the
 * tests fill it through LzPay and hand its result back with receiveResult, which sets off an order
 * check at CHECK. A test that swaps an endpoint's handler for one answering null restores every
 * handler with StoreEndpoints.register in a finally block, so later tests see the normal server.
 */
package an1.example.testfacec;

import static an1.example.testfacec.Store.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import an1.payfor_googlev3_test.PayForAct_googlev3;

import calvator.paymentStuff.LzPay;
import stubserver.LzPaymentEndpoints;
import stubserver.StoreEndpoints;

import stubserver.StubServer;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class MainFaceActivityTest {

    @Test
    public void showsTheServersChannelsTitleNoticeAndRatesThenCloses() throws Exception {
        ready(GAME);
        MainFaceActivity a = open();
        List<String> channels = new ArrayList<>();
        // Channel names are read from payAdapter.itemMap under the keys "keyid0" up to count minus
        // one, so the list follows the grid's order.
        for (int i = 0; i < a.payAdapter.getCount(); i++) {
            channels.add(((ItemData) a.payAdapter.itemMap.get("keyid" + i)).name);
        }
        // Mo9CNY is switched off in the app; the rest come in the server's order.
        assertEquals("[Google, Mol, Mol_pin, Lcard_mobile, Gash_mobile, GashBeanfun_mobile, GashATM_mobile, Mo9USD, Alipay_mb, m_JoinCard, "
                + "m_MobileAPT, m_MobileFET, m_Fami, MycardIngame_mobile, Paypal_mobile]", channels.toString());
        // The last request to the channel-list endpoint shows which game, server, level and
        // package the store asked for.
        StubServer.Request list = StubServer.last("/store/mobile/dict/mobile_store_cashFlow.jsp");
        assertEquals("g01 s02 12 " + GAME, list.get("gameCode") + " " + list.get("serverCode") + " " + list.get("glevel") + " " + list.get("packageName"));
        assertEquals("星海傳說（青龍二服）", text(a, R.id.an1_mypayonetitle));
        // The notice arrives after the screen is built, so the test polls instead of asserting at
        // once.
        Wait.until("the notice", () -> text(a, R.id.mellevia_marquee).equals("本週儲值加贈 10% L點"));

        a.findViewById(R.id.mellevia_maititle_blvalue).performClick();
        assertTrue(a.popupWindow.isShowing());
        // statusText stays null until the popup's rates load, hence the null check inside the
        // poll.
        Wait.until("the exchange rates", () -> "星海傳說：1 L點 = 10 鑽石".equals(String.valueOf(a.statusText == null ? null : a.statusText.getText())));

        a.findViewById(R.id.an1_mytitlebut).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aJoinCardPaidOnTheLzPaymentScreenIsCheckedWithTheServer() throws Exception {
        ready(GAME);
        // Registers the card number with the stub LzPay endpoints, so that payByCard can pay with
        // it.
        LzPaymentEndpoints.issueCard("5566778899");
        MainFaceActivity a = open();
        ShadowActivity.IntentForResult started = startWebPayment(a, "m_JoinCard");
        // The passport, the item's 300 L-points from Store.ready's "item300" and the channel name
        // travel to the payment screen as the extras "passport", "p" and "pw".
        assertEquals(passport() + " 300 m_JoinCard", started.intent.getStringExtra("passport") + " "
                + started.intent.getStringExtra("p") + " " + started.intent.getStringExtra("pw"));
        AlertDialog check = comeBack(a, started, payByCard(started, "5566778899"));
        assertEquals(a.getString(R.string.Error_003), shadowOf(check).getTitle());
        assertEquals(a.getString(R.string.Error_003_w_ok), shadowOf(check).getMessage());
        // The order check must send the same tid that the card payment was given.
        assertEquals(StubServer.last("/sdkMobile/joincard.aspx").get("tid"), StubServer.last(CHECK).get("tid"));
    }

    @Test
    public void whenTheOrderCheckFailsThePlayerIsToldToCheckAgainLater() throws Exception {
        ready(GAME);
        LzPaymentEndpoints.issueCard("5566778800");
        MainFaceActivity a = open();
        ShadowActivity.IntentForResult started = startWebPayment(a, "m_JoinCard");
        Activity pay = payByCard(started, "5566778800");
        // A handler answering null makes the order check fail; the finally block puts the normal
        // handlers back even when the assertion fails.
        StubServer.on(CHECK, r -> null);
        try {
            assertEquals(a.getString(R.string.Error_003_w_in3min), shadowOf(comeBack(a, started, pay)).getMessage());
        } finally {
            StoreEndpoints.register();
        }
    }

    @Test
    public void aMobilePaymentLeftForItsSmsIsToBeCheckedWithCustomerService() throws Exception {
        ready(GAME);
        MainFaceActivity a = open();
        ShadowActivity.IntentForResult started = startWebPayment(a, "m_MobileAPT");
        Activity pay = LzPay.open(started.intent);
        LzPay.type("lzpay_nextroot_edittextname", "0912345678");
        LzPay.type("lzpay_nextroot_edittextnums", "A123456789");
        LzPay.send();
        // Pressing back after the SMS is sent leaves the payment unconfirmed.
        pay.onBackPressed();
        Wait.until("the result", pay::isFinishing);
        // Counting the checks before the result is handed back lets the assertion below prove that
        // this path makes no order check.
        int checks = StubServer.received(CHECK).size();
        shadowOf(a).receiveResult(started.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        Wait.until("the dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);

        // The message joins the LzPay result string, Error_009_w and the code 1300, one per line.
        assertEquals(LzPay.string("LUNQIPAYMENT_STRING_RESULT_SHOULDCHECK") + "\n" + a.getString(R.string.Error_009_w) + "\ncode : 1300", dialogMessage());
        assertEquals(checks, StubServer.received(CHECK).size());
        // The dialog's other button opens the customer-service page on its own URL.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // next builds the page with PostRecorder as its inflater factory, so the URL and body
        // given to postUrl can be read back.
        assertTrue(next(a, app.totalset.Error_WEB.class) != null);
        assertEquals("http://appsmobile.portal.example/service/index.jsp", PostRecorder.url);
        assertEquals("packageName=an1.example.testfacec&siteCode=tw&gameCode=g01", PostRecorder.body);
    }

    @Test
    public void aPaymentResultWithNoExtrasIsToldAsNoResult() throws Exception {
        ready(GAME);
        MainFaceActivity a = open();
        // A result code of 1000 with an Intent carrying no extras must be reported as no result.
        shadowOf(a).receiveResult(startWebPayment(a, "m_JoinCard").intent, 1000, new Intent());
        Wait.until("the message", () -> a.getString(R.string.Error_0010_w).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void familyMartOpensItsOrderThroughTheAppsInit() throws Exception {
        ready(GAME);
        MainFaceActivity a = open();
        ShadowActivity.IntentForResult started = startWebPayment(a, "m_Fami");
        StubServer.Request init = StubServer.last("/store/rockpay/mobile/mobile_init.jsp");
        // secure is true only when the init request came over a secure connection.
        assertTrue(init.secure);
        assertEquals(passport() + " 300 g01 s02 tw", init.get("passport") + " " + init.get("p") + " " + init.get("gameCode") + " "
                + init.get("serverCode") + " " + init.get("siteCode"));
        LzPay.open(started.intent);
        assertTrue(started.intent.getStringExtra("p"), started.intent.getStringExtra("p").startsWith("300|FM"));
        // substring(4) drops the "300|" prefix; what remains must appear prefilled in the LzPay
        // name field.
        assertEquals(started.intent.getStringExtra("p").substring(4), LzPay.text("lzpay_nextroot_edittextname"));
    }

    @Test
    public void googleGoesToThePurchaseScreenWhenTheServerSaysSo() throws Exception {
        ready(GAME);
        MainFaceActivity a = open();
        Intent google = startedAfterTapping(a, "Google");
        assertEquals(PayForAct_googlev3.class.getName(), google.getComponent().getClassName());
        // For the plain GAME build, "isnewapk" is "0", meaning no wallet app is involved.
        assertEquals("0", google.getBundleExtra("bundle").getString("isnewapk"));
        assertEquals("g01 " + GAME + " tw", route().get("gameCode") + " " + route().get("packageName") + " " + route().get("siteCode"));
    }

    @Test
    public void aWalletBuildDownloadsTheWalletThenOpensItOnceInstalled() throws Exception {
        MainFaceActivity a = walletOffer();
        assertEquals("儲值需要先安裝錢包程式，是否下載？", dialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until("the download", () -> "下載成功！".equals(ShadowToast.getTextOfLatestToast()));
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installed file's bytes must equal what the stub server served for the wallet
        // download.
        assertEquals("stand-in wallet package", new String(Files.readAllBytes(Paths.get(install.getData().getPath())), StandardCharsets.UTF_8));
        assertTrue(route().secure && StubServer.last("/googleplay_change/wallet.apk").secure);

        // Registers the wallet package with a launcher activity, so the SDK can find it as
        // installed and launch it.
        PackageInfo wallet = new PackageInfo();
        wallet.packageName = "an1.wallet.example";
        ComponentName main = new ComponentName(wallet.packageName, "an1.wallet.example.Main");
        ShadowPackageManager pm = shadowOf(a.getPackageManager());
        pm.installPackage(wallet);
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
        Intent google = startedAfterTapping(a, "Google");
        assertEquals(PayForAct_googlev3.class.getName(), google.getComponent().getClassName());
        // With the wallet installed, "isnewapk" becomes "1" and the bundle names the wallet's
        // package.
        assertEquals("1 an1.wallet.example", google.getBundleExtra("bundle").getString("isnewapk") + " " + google.getBundleExtra("bundle").getString("packageName"));
        // The wallet's launcher activity is started after the purchase screen.
        assertEquals(main, shadowOf(a).getNextStartedActivity().getComponent());
    }

    @Test
    public void aWalletDownloadThatFailsEndsTheWaitAndSaysSo() throws Exception {
        MainFaceActivity a = walletOffer();
        // A null answer makes the download fail; the finally block puts the normal handlers back.
        StubServer.on("/googleplay_change/wallet.apk", r -> null);
        try {
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Wait.until("the failure", () -> "連接超時".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            StoreEndpoints.register();
        }
        // The progress dialog must be dismissed on failure as well as on success.
        assertFalse(a.progressD.isShowing());
    }

    /** A wallet build's store, once its Google button has brought up the offer to download the wallet. */
    private static MainFaceActivity walletOffer() throws Exception {
        ready(WALLET_GAME);
        MainFaceActivity a = open();
        tap(a, "Google");
        Wait.until("the wallet offer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return a;
    }

    private static StubServer.Request route() {
        return StubServer.last("/googleplay_change/index.jsp");
    }

    private static Intent startedAfterTapping(MainFaceActivity a, String channel) {
        tap(a, channel);
        Wait.until("the next screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static final String CHECK = "/store/pay/mobile/mobile_checkorder.jsp";

    private static ShadowActivity.IntentForResult startWebPayment(MainFaceActivity a, String way) {
        tap(a, way);
        // Polls until the next activity started for a result carries request code 50000, the code
        // of the web-payment screen.
        Wait.until("the payment screen", () -> shadowOf(a).peekNextStartedActivityForResult().requestCode == 50000);
        return shadowOf(a).getNextStartedActivityForResult();
    }

    private static Activity payByCard(ShadowActivity.IntentForResult started, String card) throws Exception {
        Activity pay = LzPay.open(started.intent);
        LzPay.type("lzpay_nextroot_edittextname", card);
        LzPay.send();
        // After sending, the home screen's send button confirms the payment, so the screen
        // finishes with a result.
        LzPay.view("lzpay_homeroot_sentbutton").performClick();
        return pay;
    }

    /** Hands the payment screen's result back to the store front; the dialog of its order check. */
    private static AlertDialog comeBack(MainFaceActivity a, ShadowActivity.IntentForResult started, Activity pay) {
        Wait.until("the result", pay::isFinishing);
        // The checks are counted first, so the wait below can tell the new order check from
        // earlier ones.
        int checks = StubServer.received(CHECK).size();
        shadowOf(a).receiveResult(started.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        Wait.until("the order check", () -> StubServer.received(CHECK).size() > checks
                && ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
