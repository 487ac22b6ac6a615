/*
 * On a title tap, makes sure the popup exists, then shows it centered in the window unless it is
 * already showing.
 */
package an1.payfor_mycard_test;

import android.view.Gravity;
import android.view.View;

class PopupClickListener implements View.OnClickListener {
	final PayForAct_mycard activity;
	PopupClickListener(PayForAct_mycard activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		activity.initPopup();
		if ( !activity.popup.isShowing() ){
			activity.popup.showAtLocation(v, Gravity.CENTER, 0, 0);
		}
	}
}
