/*
 * Dialog button handler that dismisses the dialog and then finishes the given
 * FB_InviteLoginActivity, so both close on one click.
 */
package an1.mellevia.fb_invit.action;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
	final FB_InviteLoginActivity activity;

	FinishClickListener(FB_InviteLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
