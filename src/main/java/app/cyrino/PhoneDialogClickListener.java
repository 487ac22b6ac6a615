/*
 * Positive-button handler for phone-payment dialogs; it does nothing itself, so the button press
 * only dismisses the dialog.
 */
package app.cyrino;

import android.content.DialogInterface;

class PhoneDialogClickListener implements DialogInterface.OnClickListener {
	PhoneDialogClickListener(MycardPHONE_mobile_DJ_Activity _activity) {
		this.activity = _activity;
	}

	final MycardPHONE_mobile_DJ_Activity activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Nothing to do; the dialog closes by itself.
	}

}
