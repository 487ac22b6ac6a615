/*
 * Dismisses the JumpPopup, then reports status 1 and the clicked view to its listener.
 */
package an1.mellevia.popup;

import android.view.View;

class FirstOptionClickListener implements android.view.View.OnClickListener {
	final JumpPopup owner;

	FirstOptionClickListener(JumpPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View contentView) {

		owner.getPopupWindow().dismiss();
		owner.listener.onResult(1, null, contentView);

	}
}
