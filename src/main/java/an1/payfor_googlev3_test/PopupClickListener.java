/*
 * Click handler that calls showOrderPopup with no busy check, then logs the click.
 */
package an1.payfor_googlev3_test;

import app.totalset.Logger;

import android.view.View;

class PopupClickListener implements View.OnClickListener {
	private final PayForAct_googlev3 activity;

	PopupClickListener(PayForAct_googlev3 activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		{
			this.activity.showOrderPopup();

			Logger.getInstance().log("google", "popupwindow");
		}
	}
}
