/*
 * Popup result listener that stores the data object as the activity's status TextView, then posts
 * msg as SET_STATUS so the handler writes it there.
 */
package an1.payfor_mycard_test;

import android.widget.TextView;

import app.evlelin.use.ResultListener;

class PopupCallback implements ResultListener {

	final PayForAct_mycard activity;
	PopupCallback(PayForAct_mycard activity)
	{
		this.activity = activity;
	}
	
	public void onResult(int code, String msg, Object data) {
		activity.titleView = (TextView) data;
		activity.handler.obtainMessage(
				PayHandler.SET_STATUS, 
				msg)
				.sendToTarget();
	}
	
}
