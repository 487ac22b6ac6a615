/*
 * Dialog click listener that closes the activity's popup window if it exists and is showing. It
 * then starts a ConsumeThread for the selected purchase and dismisses the dialog.
 */
package an1.payfor_googlev3_test;

import android.content.DialogInterface;

class ConsumeDialogListener implements android.content.DialogInterface.OnClickListener {

	final PayForAct_googlev3 activity;

	ConsumeDialogListener(PayForAct_googlev3 activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		if ((activity.popupWindow != null)
				&& (activity.popupWindow.isShowing()))
			activity.popupWindow.dismiss();
		new ConsumeThread(this).start();
		paramDialogInterface.dismiss();
	}
}
