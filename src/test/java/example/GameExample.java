/*
 * Opens one part of the SDK under Robolectric and prints the text its screens show and the result
 * it returns, with the part picked by the entry system property. Each entry first builds a bare
 * Activity as the calling game and starts the part for a result from it. It then builds the
 * started activity or service from the intent Robolectric recorded, because nothing is launched on
 * its own. Asynchronous steps are awaited with Wait.until, and print() walks each view tree for
 * visible text. StubServer is started once in start() and answers every request the parts make.
 */
package example;

import static calvator.paymentStuff.LzPay.id;
import static calvator.paymentStuff.LzPay.open;
import static calvator.paymentStuff.LzPay.page;
import static calvator.paymentStuff.LzPay.result;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import an1.example.testfacec.R;
import an1.mellevia.popwindow.newpart.showGiftList;
import app.checkService.checkServiceAct;
import app.checkService.checkServiceActTest;
import app.galrerio.Login;
import app.galrerio.newViewMainLoginActivity;
import app.miderel.ExchangeGame;
import app.miderel.payActivityForNet;
import calvator.paymentStuff.testFace.testActivity;
import mellevia.popontop.part.FxService;
import mellevia.popontop.part.Toolbar;
import mellevia.popontop.part.melleviaServiceCtr;
import mellevia.popontop.part.staticDataForPop;
import stubserver.Accounts;
import stubserver.StubServer;
import testsupport.Wait;

/**
 * The start: opens one part of the SDK under Robolectric as its launcher would, with the stand-in
 * server up, and prints what its screens show and what comes back.
 * Run: mvn -q test -Dtest=GameExample [-Dentry=login|lzpayment|exchange|server]
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void start() throws Exception {
        StubServer.start();
        // With no -Dentry the log-in entry runs; toolbar is also accepted, and any other name
        // fails the run.
        String entry = System.getProperty("entry", "login");
        switch (entry) {
            case "login":
                login();
                break;
            case "lzpayment":
                lzpayment();
                break;
            case "exchange":
                exchange();
                break;
            case "server":
                server();
                break;
            case "toolbar":
                toolbar();
                break;
            default:
                throw new IllegalArgumentException("no such entry: " + entry);
        }
    }

    /** The log-in screen, opened for a result as a game opens it; a player logs in with an account of the server's. */
    private static void login() throws Exception {
        Login.device();
        // The account is registered only when the server lacks it, so a run against a server that
        // already has player01 does not register it twice.
        if (Accounts.find("player01") == null) {
            Accounts.register("player01", "secret12");
        }
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        game.startActivityForResult(Login.fromGame(), 1);
        // startActivityForResult only records the intent; the log-in screen is then built from
        // that recorded intent, extras included.
        Intent started = shadowOf(game).getNextStartedActivityForResult().intent;
        System.out.println("== The game opens the log-in screen with " + started.getExtras());
        Activity screen = Robolectric.buildActivity(newViewMainLoginActivity.class, started).setup().get();
        // The screen is printed only once its loading view is no longer visible, so the printed
        // fields are the ones the player sees.
        Wait.until("the log-in screen", () -> screen.findViewById(id("mellevia_loadView_new")).getVisibility() != View.VISIBLE);
        print("Log-in screen", screen.findViewById(android.R.id.content));

        System.out.println("== The player types player01 / secret12 and taps the log-in button");
        ((TextView) screen.findViewById(id("username"))).setText("player01");
        ((TextView) screen.findViewById(id("password"))).setText("secret12");
        screen.findViewById(id("login")).performClick();
        // Logging in ends with the screen finishing; its result code and info extra are what a
        // game would receive.
        Wait.until("the result", screen::isFinishing);
        System.out.println("== Result code: " + shadowOf(screen).getResultCode());
        System.out.println("== info: " + shadowOf(screen).getResultIntent().getStringExtra("info"));
    }

    /** The LzPayment demo: FamilyMart's way, its payment code, its guide and back to the game. */
    private static void lzpayment() throws Exception {
        // The demo gets the same main/launcher intent a home screen would send.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), testActivity.class);
        Activity demo = Robolectric.buildActivity(testActivity.class, launcher).setup().get();
        print("LzPayment demo", demo.findViewById(android.R.id.content));

        demo.findViewById(id("button1")).performClick();
        Wait.until("the demo's order", () -> shadowOf(demo).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(demo).getNextStartedActivityForResult();
        System.out.println("== Order from rojopay.jsp: " + started.intent.getExtras());
        Activity pay = open(started.intent);
        print("Payment screen", page());

        // The first send opens the guide page; the second closes the screen, returning 1400 with
        // the show-result text.
        page().findViewById(id("lzpay_nextroot_sendbutton")).performClick();
        print("Guide page", page());
        page().findViewById(id("lzpay_nextroot_sendbutton")).performClick();
        System.out.println("== Result code and SENTBACK_VALUENAME: " + result(pay));

        // The result is fed to the demo the way the system would deliver it, and the demo answers
        // with a dialog.
        shadowOf(demo).receiveResult(started.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("== The demo shows: " + shadowOf(shown).getTitle() + " / " + shadowOf(shown).getMessage());
    }

    /** The L-point exchange: a player with 500 L-points exchanges the game's item of 300 L-points. */
    private static void exchange() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // ExchangeGame builds the player with 500 L-points and the intent that asks for item300.
        game.startActivityForResult(ExchangeGame.intent(ExchangeGame.player(500), "item300"), 1);
        payActivityForNet pay = ExchangeGame.open(shadowOf(game).getNextStartedActivityForResult().intent).get();
        print("L-point exchange", pay.findViewById(R.id.mellevia_newlpchange_paynow));

        pay.findViewById(R.id.an1_lpchang_duihuannow).performClick();
        Wait.until("the exchange", () -> ShadowToast.showedToast("L點兌換成功"));
        System.out.println("== Toast: L點兌換成功");
        // The countdown is read from the latest popup window, and the run then waits for the
        // screen to finish with its result.
        print("Countdown", shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        Wait.until("the result", pay::isFinishing);
        System.out.println("== Result code and info: " + shadowOf(pay).getResultCode() + " "
                + shadowOf(pay).getResultIntent().getStringExtra("info"));
    }

    /** The server choice: the list for game g01, and a tap on its first server. */
    private static void server() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        game.startActivityForResult(checkServiceActTest.intent("g01"), 2);
        checkServiceAct choice = checkServiceActTest.open(shadowOf(game).getNextStartedActivityForResult().intent);
        print("Server choice", choice.findViewById(android.R.id.content));

        GridView grid = choice.findViewById(R.id.an1_checkservice_gridview);
        // The tap goes to the first cell's text view, and the chosen server comes back in the info
        // extra.
        grid.getChildAt(0).findViewById(R.id.an1_checkservice_itemtext).performClick();
        System.out.println("== Result code and info: " + shadowOf(choice).getResultCode() + " "
                + shadowOf(choice).getResultIntent().getStringExtra("info"));
    }

    /** The floating toolbar: the game hands over its player's role and session and starts it; the player opens it and taps 禮包. */
    private static void toolbar() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        Accounts.Account player = Accounts.register("hero01", "secret12"); // logged in: a session of the stand-in server
        // setData gets the current time in seconds joined by a comma to a session opened for this
        // player, then the player's user id, followed by the remaining fixed strings as they
        // stand.
        staticDataForPop.setData(System.currentTimeMillis() / 1000 + "," + Accounts.openSession(player), player.userId, "35",
                "勇者小明", "s01", "星海傳說", "r01");
        melleviaServiceCtr.strartMelleviaService(game, "tw", "g01", game.getPackageName());
        // The controller call only records a start request; the service is built from that intent
        // and given one start command, which adds its window.
        ServiceController<FxService> service = Robolectric.buildService(FxService.class,
                shadowOf(game.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(game.getWindowManager())).getViews();
        // The toolbar is the most recently added window view.
        View bar = windows.get(windows.size() - 1);
        print("Floating toolbar over the game", bar);
        // The touch on its left part opens the button row before the second print.
        Toolbar.touch(bar.findViewById(R.id.mellevia_toppop_root_left));
        print("Toolbar, tapped open", bar);

        bar.findViewById(R.id.mellevia_toppop_root_rightserver1).performClick();
        // The activity the 禮包 button starts is built from the recorded intent, and the printed
        // names are the texts of all siblings of btn_newkard.
        Activity gifts = Robolectric.buildActivity(showGiftList.class, shadowOf(game.getApplication()).getNextStartedActivity()).setup().get();
        ViewGroup list = (ViewGroup) gifts.findViewById(R.id.btn_newkard).getParent();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(' ').append(((TextView) list.getChildAt(i)).getText());
        }
        System.out.println("== Its 禮包 button opens " + gifts.getClass().getSimpleName() + ":" + names);
        melleviaServiceCtr.stoptMelleviaService(game);
        // Stopping through the controller and destroying the built service take the toolbar down
        // before the run ends.
        service.destroy();
    }

    private static void print(String title, View root) {
        System.out.println("== " + title);
        texts(root);
    }

    /**
     * Walks the tree depth first: an invisible view ends its whole branch, and a text view with
     * empty text prints its hint instead, printing nothing when both are empty.
     */
    private static void texts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (s != null && s.length() > 0) {
                System.out.println("   " + s);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
