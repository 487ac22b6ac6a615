/*
 * Turns a View click on the login dialog's negative button into a DialogInterface click by passing
 * the dialog and BUTTON_NEGATIVE to the builder's negativeListener.
 */
package an1.mellevia.fb_invit.action;

import android.content.DialogInterface;
import android.view.View;

class LoginNegativeClickListener implements View.OnClickListener {
	final LoginDialogBuilder owner;
	private final ThemedDialog dialog;

	LoginNegativeClickListener(LoginDialogBuilder owner, ThemedDialog dialog) {
		super();
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The listener is read at click time, not at construction, so later setNegativeButton
		// calls take effect.
		owner.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);

	}

}
