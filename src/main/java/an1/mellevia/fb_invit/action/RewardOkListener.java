/*
 * OK button handler for RewardTask's plain message dialog; it only dismisses the dialog.
 */
package an1.mellevia.fb_invit.action;

import android.content.DialogInterface;

class RewardOkListener implements DialogInterface.OnClickListener {
	final RewardTask owner;

	RewardOkListener(RewardTask owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
