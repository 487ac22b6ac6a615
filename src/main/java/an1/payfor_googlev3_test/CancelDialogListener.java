/*
 * Dialog click listener that, for any button, posts message what 2, arg1 1, obj 1 to the billing
 * activity's uiHandler.
 */
package an1.payfor_googlev3_test;

import android.content.DialogInterface;

class CancelDialogListener implements android.content.DialogInterface.OnClickListener {
	
	final PayForAct_googlev3 activity;

	CancelDialogListener(PayForAct_googlev3 activity) {
		this.activity = activity;
	}
	
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		activity.uiHandler.obtainMessage(2, 1,
				0, Integer.valueOf(1)).sendToTarget();
		}
}
