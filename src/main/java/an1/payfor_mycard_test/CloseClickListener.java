/*
 * Click listener that closes the payment screen by calling the activity's close method, which
 * finishes it.
 */
package an1.payfor_mycard_test;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final PayForAct_mycard activity;
	
	CloseClickListener(PayForAct_mycard activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View v)
	{
		activity.close();
	}
}
