package an1.mellevia.fb_invit.action;

import android.content.DialogInterface;
import android.view.View;

/**
 * Forwards a view click to the builder's negativeListener with the dialog and BUTTON_NEGATIVE. The
 * listener is read at click time.
 */
class NegativeClickListener2 implements View.OnClickListener {
	final DialogBuilder2 owner;
	private final ThemedDialog dialog;

	NegativeClickListener2(DialogBuilder2 owner, ThemedDialog dialog) {
		super();
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		owner.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);

	}

}
