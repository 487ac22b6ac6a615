/*
 * Dismiss listener for LpChangeMorePopup; its callback takes no action when the popup closes.
 */
package an1.mellevia.popup;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

	final LpChangeMorePopup owner;

	PopupDismissListener(LpChangeMorePopup owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss() {

	}

}
