/*
 * Switches the owner popup to its second tab: it highlights the pay button, hides both web views
 * and shows the pay view.
 */
package an1.mellevia.popup;

import android.view.View;

class PayTabClickListener implements android.view.View.OnClickListener {
	final LpChangeMorePopup owner;

	PayTabClickListener(LpChangeMorePopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.selectTab(1);
		owner.hideWebViews();
		owner.payWebView.setVisibility(View.VISIBLE);
	}
}
