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
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import app.galrerio.Login;
import app.galrerio.newViewMainLoginActivity;
import calvator.paymentStuff.testFace.testActivity;
import stubserver.Accounts;
import stubserver.StubServer;
import testsupport.Wait;

/**
 * The start: opens one part of the SDK under Robolectric as its launcher would, with the stand-in
 * server up, and prints what its screens show and what comes back.
 * Run: mvn -q test -Dtest=GameExample [-Dentry=login|lzpayment]
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void start() throws Exception {
        StubServer.start();
        String entry = System.getProperty("entry", "login");
        switch (entry) {
            case "login":
                login();
                break;
            case "lzpayment":
                lzpayment();
                break;
            default:
                throw new IllegalArgumentException("no such entry: " + entry);
        }
    }

    /** The log-in screen, opened for a result as a game opens it; a player logs in with an account of the server's. */
    private static void login() throws Exception {
        Login.device();
        if (Accounts.find("player01") == null) {
            Accounts.register("player01", "secret12");
        }
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        game.startActivityForResult(Login.fromGame(), 1);
        Intent started = shadowOf(game).getNextStartedActivityForResult().intent;
        System.out.println("== The game opens the log-in screen with " + started.getExtras());
        Activity screen = Robolectric.buildActivity(newViewMainLoginActivity.class, started).setup().get();
        Wait.until("the log-in screen", () -> screen.findViewById(id("mellevia_loadView_new")).getVisibility() != View.VISIBLE);
        print("Log-in screen", screen.findViewById(android.R.id.content));

        System.out.println("== The player types player01 / secret12 and taps the log-in button");
        ((TextView) screen.findViewById(id("username"))).setText("player01");
        ((TextView) screen.findViewById(id("password"))).setText("secret12");
        screen.findViewById(id("login")).performClick();
        Wait.until("the result", screen::isFinishing);
        System.out.println("== Result code: " + shadowOf(screen).getResultCode());
        System.out.println("== info: " + shadowOf(screen).getResultIntent().getStringExtra("info"));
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
