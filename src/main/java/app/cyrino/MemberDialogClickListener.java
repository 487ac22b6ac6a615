/*
 * Positive-button handler for member-screen dialogs; it does nothing itself, so the button press
 * only dismisses the dialog.
 */
package app.cyrino;

import android.content.DialogInterface;

class MemberDialogClickListener implements DialogInterface.OnClickListener {
	MemberDialogClickListener(MycardMember_mobile_DJ_Activity _activity) {
		this.activity = _activity;
	}

	final MycardMember_mobile_DJ_Activity activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Nothing to do; the dialog closes by itself.
	}

}
