/*
 * Positive button handler for RewardTask's gift card dialog; it only dismisses the dialog.
 */
package an1.mellevia.fb_invit.action;

import android.content.DialogInterface;

class RewardCardOkListener implements DialogInterface.OnClickListener {
	final RewardTask owner;

	RewardCardOkListener(RewardTask owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
