/*
 * Positive-button handler for ADSL result dialogs; it does nothing itself, so pressing the button
 * only closes the dialog.
 */
package app.cyrino;

import android.content.DialogInterface;

class AdslDialogClickListener implements DialogInterface.OnClickListener {
	final MycardADSL_mobile_DJ_Activity activity;

	AdslDialogClickListener(MycardADSL_mobile_DJ_Activity _activity) {
		this.activity = _activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Nothing to do; the dialog closes by itself.
	}

}
