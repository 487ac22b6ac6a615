/*
 * Handles the OK button of the PayPal contact dialog: the trimmed phone and email text are copied
 * into the activity's payerTel and payerEmail, then either the order for the selected item is
 * created or a toast asks for both fields.
 */
package app.cyrino;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class PaypalPaymentDialogListener implements DialogInterface.OnClickListener {
	PaypalPaymentDialogListener(Paypal_mobile_Activity _activity, EditText telInput, EditText emailInput) {

		this.activity = _activity;

		this.telInput = telInput;
		this.emailInput = emailInput;
	}

	final Paypal_mobile_Activity activity;
	private final EditText telInput;
	private final EditText emailInput;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Saved on the activity even when rejected, so a later code 2 reply to the purchase check
		// reuses these values.
		activity.payerTel = telInput.getText().toString().trim();
		activity.payerEmail = emailInput.getText().toString().trim();
		// Both fields must be non-empty and not the literal text "null"; a phone of "  " trims to
		// "" and only the toast appears.
		if (!"".equals(activity.payerTel) && !"".equals(activity.payerEmail) && !"null".equals(activity.payerTel) && !"null".equals(activity.payerEmail)) {
			activity.submitConvert(activity.selectedIndex, activity.payerTel, activity.payerEmail);
		} else {
			Toast.makeText(activity, "請輸入完整信息！", Toast.LENGTH_SHORT).show();
		}
	}
}
