/*
 * Click handler that, unless isBusyAndWarn returns true, sets payMode to 1 and calls startPay with
 * 0 and "0".
 */
package an1.payfor_MOL_test;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener 
{
	
	private final PayForAct_MOL_PW activity;

	ConfirmClickListener(PayForAct_MOL_PW activity) {
		this.activity = activity;
	}

	public void onClick(View view)
	{
		if (!this.activity.isBusyAndWarn())
		{

			this.activity.payMode = 1;

			int i = 0;

			this.activity.startPay(i, String.valueOf(i));
		}
	}
}
