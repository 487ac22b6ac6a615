/*
 * Closes the owning BiliChangePopup through dismissPopup when its close image is tapped.
 */
package an1.mellevia.popup;

import android.view.View;

class BiliCloseClickListener implements View.OnClickListener {
	final BiliChangePopup owner;
	BiliCloseClickListener(BiliChangePopup owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		owner.dismissPopup();
		
	}
}
