/*
 * Negative-button handler for the result dialog, added only when the result flag is 1; it opens
 * the Error_WEB screen and closes the dialog.
 */
package an1.payfor_zfb_test;

import app.totalset.Error_WEB;

import android.content.DialogInterface;
import android.content.Intent;

class ErrorPageClickListener implements DialogInterface.OnClickListener {
	
	final PayForAct_zfb activity;
	
	ErrorPageClickListener(PayForAct_zfb act) {
		activity = act;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent errorPage = new Intent(activity, Error_WEB.class);
		activity.startActivity(errorPage);
		dialog.dismiss();
		dialog.cancel();
	}
}
