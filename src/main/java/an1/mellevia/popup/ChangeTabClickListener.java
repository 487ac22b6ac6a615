/*
 * Switches the owner popup to its first tab: it highlights the change button, hides both web views
 * and shows the change view.
 */
package an1.mellevia.popup;

import android.view.View;

class ChangeTabClickListener implements android.view.View.OnClickListener {
	final LpChangeMorePopup owner;

	ChangeTabClickListener(LpChangeMorePopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.selectTab(0);
		owner.hideWebViews();
		owner.changeWebView.setVisibility(View.VISIBLE);
	}
}
