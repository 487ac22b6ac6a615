/*
 * Dialog click listener that starts a ConfirmConsumeThread, so the consume call and its messages
 * run off the UI thread.
 */
package an1.payfor_googlev3_test;

import android.content.DialogInterface;

class ConfirmDialogListener implements android.content.DialogInterface.OnClickListener {

	final PayForAct_googlev3 activity;

	ConfirmDialogListener(PayForAct_googlev3 activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int paramInt) {
		new ConfirmConsumeThread(this).start();
	}
}
