/*
 * Tests the PayPal screen across two purchases by one player. The first purchase asks for a phone
 * and e-mail in a dialog before starting PayPal. A confirmation the stub server holds as paid for
 * the order is then credited, fed back and reported. The second purchase opens a new screen that
 * starts PayPal right after the tap. It then gets PayPal's own cancel result and a confirmation
 * for a payment the stub server never approved. That must end in a not-completed dialog, a closed
 * progress dialog and no new points.
 */
package app.cyrino;

import static app.cyrino.TopUp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static stubserver.MyCardEndpoints.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import an1.example.testfacec.R;
import stubserver.Accounts;
import stubserver.MyCardEndpoints;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class Paypal_mobile_ActivityTest {

    @Test
    public void aFirstPaymentLeavesContactsThenALaterOneGoesStraightToPaypal() throws Exception {
        Accounts.Account player = player();
        Paypal_mobile_Activity screen = openList(Paypal_mobile_Activity.class, "Paypal_mobile");
        assertEquals("10USD =300L點", rowText(screen, 1));
        buy(screen, 1);
        // The contact dialog is told apart from other dialogs by its phone field.
        Wait.until("the contact dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_tel) != null);
        AlertDialog contacts = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) contacts.findViewById(R.id.tv_tel)).setText("0912345678");
        ((EditText) contacts.findViewById(R.id.tv_email)).setText("player@mail.example");
        // Confirming the contacts sends the init request, which must carry the item's price and
        // the phone typed above.
        contacts.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowActivity.IntentForResult paypal = sdk(screen);
        assertEquals("10", last(PAYPAL_INIT).get("money"));
        assertEquals("0912345678", last(PAYPAL_INIT).get("tele"));
        // Makes the stub server hold PAY-1 as paid for the order id the screen received; without
        // it this confirmation would be refused like PAY-2 below.
        MyCardEndpoints.approvePaypal("PAY-1", screen.lpOrderId);
        shadowOf(screen).receiveResult(paypal.intent, Activity.RESULT_OK,
                new Intent().putExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION, new PaymentConfirmation("PAY-1")));
        assertEquals("儲值成功，獲得300L點9", dialog());
        assertEquals("PAY-1", last(PAYPAL_FEEDBACK).get("paymentID"));
        // The first-payment check, the init and the feedback requests must all have come over
        // https.
        assertTrue(last("/store/paypal/mobile/isPaySuccessBefore.jsp").secure && last(PAYPAL_INIT).secure
                && last(PAYPAL_FEEDBACK).secure);
        // The stats report is awaited because it may arrive after the dialog; it is matched by the
        // PAYPAL_10 item.
        Wait.until("the stats report", () -> last(STATS) != null && "PAYPAL_10".equals(last(STATS).get("pay_item")));
        assertEquals(300, player.lpoints);

        // A second screen for the same player; calling sdk right after the tap expects PayPal to
        // start without the contact dialog.
        Paypal_mobile_Activity again = openList(Paypal_mobile_Activity.class, "Paypal_mobile");
        buy(again, 0);
        paypal = sdk(again);
        assertEquals("5", last(PAYPAL_INIT).get("money"));
        // Builds PayPal's own activity from the started intent and passes back the result it sets
        // unaided, which the screen shows as a cancel.
        Activity unpaid = Robolectric.buildActivity(PaymentActivity.class, paypal.intent).setup().get();
        shadowOf(again).receiveResult(paypal.intent, shadowOf(unpaid).getResultCode(), shadowOf(unpaid).getResultIntent());
        assertEquals("取消操作", ShadowToast.getTextOfLatestToast());
        // A payment PayPal doesn't hold is refused, and the wait for the confirmation ends.
        shadowOf(again).receiveResult(paypal.intent, Activity.RESULT_OK,
                new Intent().putExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION, new PaymentConfirmation("PAY-2")));
        assertEquals("PayPal付款未完成", dialog());
        // After the refusal the progress dialog must be closed, not left waiting.
        assertFalse(again.progressDialog.isShowing());
        assertEquals(300, player.lpoints);
    }
}
