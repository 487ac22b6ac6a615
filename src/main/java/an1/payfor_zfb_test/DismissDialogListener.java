/*
 * Positive-button handler for the result dialog: it hides the activity's loading dialog, while the
 * alert itself closes through the default button behavior.
 */
package an1.payfor_zfb_test;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	
	final PayForAct_zfb activity;
	
	DismissDialogListener(PayForAct_zfb act) {
		activity = act;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.payController.dismiss();
	}
}
