/*
 * Dialog button handler attached by showdialog's four-argument constructor when condition is 0: it
 * starts the Error_WEB activity from the stored activity, then dismisses and cancels the dialog.
 */
package app.totalset;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class ErrorWebCancelListener implements DialogInterface.OnClickListener {
	private final Activity activity;
	final showdialog owner;

	ErrorWebCancelListener(showdialog owner, Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, Error_WEB.class);
		activity.startActivity(intent);
		dialog.dismiss();
		dialog.cancel();
	}
}
