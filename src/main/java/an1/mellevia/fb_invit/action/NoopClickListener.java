/*
 * Dialog button handler whose onClick takes no action, not even dismissing the dialog.
 */
package an1.mellevia.fb_invit.action;

import android.content.DialogInterface;

class NoopClickListener implements DialogInterface.OnClickListener {
	final FB_InviteLoginActivity activity;

	NoopClickListener(FB_InviteLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
