/*
 * Helpers for tests of the payment screen paymentMainActivity. They build the two kinds of launch
 * intent its callers send, and open the screen on StubServer after clearing the shared input and
 * temp data. They also read and fill views on whichever pager page is shown. send() taps the
 * page's send button and waits for the pager to move or a new dialog to open; result() waits for
 * the screen to close and reports its result.
 */
package calvator.paymentStuff;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import calvator.paymentStuff.baseRoot.baseRoot_center;
import calvator.paymentStuff.lzpaymentsdkdemo.paymentMainActivity;
import calvator.paymentStuff.lzpaymentsdkdemo.privateData_atAll;
import calvator.paymentStuff.nextRoot.nextRoot_privateTempData;
import stubserver.StubServer;
import testsupport.Wait;

/** Opens the payment screen as the SDK's callers do and reads the page it shows. */
public final class LzPay {

    private LzPay() {
    }

    /** The extras app.payment.JoinCardPayTask sends: the module opens the order itself. */
    public static Intent fromJoinCardPayTask(String pw, String p) {
        return intent().putExtra("isFam", false).putExtra("passport", "player7").putExtra("gameCode", "g01")
                .putExtra("serverCode", "s02").putExtra("siteCode", "tw").putExtra("pw", pw).putExtra("p", p);
    }

    /** The extras app.payment.PaymentLauncher sends for an order it has already opened. */
    public static Intent fromPaymentLauncher(String pw, String p) {
        return intent().putExtra("isFam", true).putExtra("orderId", "APP01").putExtra("tid", "1400000000tabcd")
                .putExtra("p", p).putExtra("v_code", "0f0f").putExtra("sdk_url", "http://pay.gamestore.example/sdkMobile/joincard.aspx")
                .putExtra("pw", pw).putExtra("aoid", "AO7").putExtra("pw_url", "http://pay.store.example/store/rockpay/mobile/mobile_getpskkey.jsp").putExtra("lang", "1");
    }

    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), paymentMainActivity.class).putExtra("theorientation", 800);
    }

    /** Starts the screen with the stand-in server up, once its first page is built or it has closed. */
    public static Activity open(Intent intent) throws Exception {
        StubServer.start();
        // getMyKind returns shared instances, so they are cleared first to keep one test's inputs
        // and temp data from reaching the next screen.
        nextRoot_privateTempData.getMyKind().clearAllTempData();
        privateData_atAll.getMyKind().clearAllInPutData();
        Activity a = Robolectric.buildActivity(paymentMainActivity.class, intent).setup().get();
        // Once the send button can be found, the first page has been built; a screen that closes
        // at once also ends the wait.
        Wait.until("the first page", () -> a.isFinishing() || a.findViewById(id("lzpay_nextroot_sendbutton")) != null);
        return a;
    }

    /** Opens the FET face with JoinCardPayTask's extras and sends its first step (phone data). */
    public static Activity openFetAndSendFirstStep() throws Exception {
        Activity a = open(fromJoinCardPayTask("m_MobileFET", "50"));
        type("lzpay_nextroot_edittextname", "0987654321");
        type("lzpay_nextroot_edittextnums", "A123456789");
        send();
        return a;
    }

    public static int id(String name) {
        // Names are looked up in the an1.example.testfacec package, and an unknown name gives 0.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "an1.example.testfacec");
    }

    /** The pager page now shown. */
    public static View page() {
        return new baseRoot_center().getContextViewNow();
    }

    public static View view(String name) {
        return page().findViewById(id(name));
    }

    public static String text(String name) {
        return ((TextView) view(name)).getText().toString();
    }

    public static void type(String name, String value) {
        ((TextView) view(name)).setText(value);
    }

    public static int pageIndex() {
        return new baseRoot_center().getViewPaper().getCurrentItem();
    }

    /** Taps the send button of the page shown and waits until the pager moves or a dialog opens. */
    public static void send() {
        int from = pageIndex();
        // The latest dialog is noted before the click, so only a dialog opened by this send ends
        // the wait; otherwise an older dialog would match at once.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        view("lzpay_nextroot_sendbutton").performClick();
        Wait.until("the reply", () -> pageIndex() != from || ShadowAlertDialog.getLatestAlertDialog() != before);
    }

    /** Waits until the screen has closed; gives its result code and SENTBACK_VALUENAME, or fails if SENTBACK_IDNAME differs. */
    public static String result(Activity a) {
        Wait.until("the result", a::isFinishing);
        Intent data = shadowOf(a).getResultIntent();
        int code = shadowOf(a).getResultCode();
        // Prints the code when SENTBACK_IDNAME equals the result code, otherwise a marker text,
        // then a space and SENTBACK_VALUENAME. For example, code 3 with value done gives "3 done".
        return (data.getIntExtra("SENTBACK_IDNAME", -1) == code ? code : "SENTBACK_IDNAME differs") + " "
                + data.getStringExtra("SENTBACK_VALUENAME");
    }

    public static String dialogMessage() {
        // String.valueOf prints a null message as null, but the call needs at least one dialog to
        // have been shown.
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    public static String string(String name) {
        // Resolves a string resource by name in the same package, so tests can compare texts
        // without R constants.
        return RuntimeEnvironment.getApplication().getString(
                RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "string", "an1.example.testfacec"));
    }
}
