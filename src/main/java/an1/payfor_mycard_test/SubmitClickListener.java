/*
 * Disables the tapped button at once to block repeat submits, then starts SubmitThread to run the
 * activity's submit check.
 */
package an1.payfor_mycard_test;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
	final PayForAct_mycard activity;
	SubmitClickListener(PayForAct_mycard activity)
	{
		this.activity = activity;
	}
	public void onClick(View v)
	{
		v.setEnabled(false);
		new SubmitThread(this).start();
	}
}
