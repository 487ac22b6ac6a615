/*
 * Runs when the countdown popup closes: unless the owner's dismissing flag is set, it stops the
 * countdown timer and tells the owner's result listener.
 */
package an1.mellevia.popup;

import android.widget.PopupWindow;

import app.totalset.Logger;

class CountdownDismissListener implements PopupWindow.OnDismissListener {

	final CountdownPopup owner;

	CountdownDismissListener(CountdownPopup owner) {
		this.owner = owner;
	}

	@Override
	synchronized public void onDismiss() {
		if (owner.dismissing) {
			return;
		} else {
			owner.dismissing = false;
		}

		owner.stopTimer();
		owner.notifyClosed();

		Logger.getInstance().log("lpchangeoutpopwin", "dissmiss is OK!");
		return;
	}

}
