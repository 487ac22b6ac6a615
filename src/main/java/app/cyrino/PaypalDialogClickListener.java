/*
 * Positive-button handler for PayPal result dialogs; it does nothing, so pressing it just closes
 * the dialog.
 */
package app.cyrino;

import android.content.DialogInterface;

class PaypalDialogClickListener implements DialogInterface.OnClickListener {
	PaypalDialogClickListener(Paypal_mobile_Activity _activity) {
		this.activity = _activity;
	}

	final Paypal_mobile_Activity activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Nothing to do; the dialog closes by itself.
	}

}
