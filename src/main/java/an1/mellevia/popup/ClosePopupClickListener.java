/*
 * Click handler that closes the owning LpChangeMorePopup through dismissPopup, which dismisses
 * only while the popup is showing.
 */
package an1.mellevia.popup;

import android.view.View;

class ClosePopupClickListener implements android.view.View.OnClickListener {
	final LpChangeMorePopup owner;

	ClosePopupClickListener(LpChangeMorePopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismissPopup();
	}
}
