/*
 * Dismisses the JumpPopup, then reports status 2 and the clicked view to its listener.
 */
package an1.mellevia.popup;

import android.view.View;

class SecondOptionClickListener implements android.view.View.OnClickListener {
	final JumpPopup owner;

	SecondOptionClickListener(JumpPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View contentView) {

		owner.getPopupWindow().dismiss();
		owner.listener.onResult(2, null, contentView);
	}
}
