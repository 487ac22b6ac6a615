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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import an1.example.testfacec.R;
import app.checkService.checkServiceAct;
import app.checkService.checkServiceActTest;
import app.miderel.ExchangeGame;
import app.miderel.payActivityForNet;
import calvator.paymentStuff.testFace.testActivity;
import stubserver.StubServer;
import testsupport.Wait;

/**
 * The start: opens one part of the SDK under Robolectric as its launcher would, with the stand-in
 * server up, and prints what its screens show and what comes back.
 * Run: mvn -q test -Dtest=GameExample -Dentry=lzpayment (or exchange, server)
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void start() throws Exception {
        StubServer.start();
        String entry = System.getProperty("entry", "lzpayment");
        switch (entry) {
            case "lzpayment":
                lzpayment();
                break;
            case "exchange":
                exchange();
                break;
            case "server":
                server();
                break;
            default:
                throw new IllegalArgumentException("no such entry: " + entry);
        }
    }

    /** The LzPayment demo: FamilyMart's way, its payment code, its guide and back to the game. */
    private static void lzpayment() throws Exception {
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

        page().findViewById(id("lzpay_nextroot_sendbutton")).performClick();
        print("Guide page", page());
        page().findViewById(id("lzpay_nextroot_sendbutton")).performClick();
        System.out.println("== Result code and SENTBACK_VALUENAME: " + result(pay));

        shadowOf(demo).receiveResult(started.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("== The demo shows: " + shadowOf(shown).getTitle() + " / " + shadowOf(shown).getMessage());
    }

    /** The L-point exchange: a player with 500 L-points exchanges the game's item of 300 L-points. */
    private static void exchange() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        game.startActivityForResult(ExchangeGame.intent(ExchangeGame.player(500), "item300"), 1);
        payActivityForNet pay = ExchangeGame.open(shadowOf(game).getNextStartedActivityForResult().intent).get();
        print("L-point exchange", pay.findViewById(R.id.mellevia_newlpchange_paynow));

        pay.findViewById(R.id.an1_lpchang_duihuannow).performClick();
        Wait.until("the exchange", () -> ShadowToast.showedToast("L點兌換成功"));
        System.out.println("== Toast: L點兌換成功");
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
        grid.getChildAt(0).findViewById(R.id.an1_checkservice_itemtext).performClick();
        System.out.println("== Result code and info: " + shadowOf(choice).getResultCode() + " "
                + shadowOf(choice).getResultIntent().getStringExtra("info"));
    }

    private static void print(String title, View root) {
        System.out.println("== " + title);
        texts(root);
    }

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
