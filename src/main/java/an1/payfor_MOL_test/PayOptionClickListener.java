/*
 * Click handler that sets the shared itemAdapter's count to 1, but only when the activity is not
 * busy.
 */
package an1.payfor_MOL_test;

import android.view.View;

class PayOptionClickListener
implements View.OnClickListener
{
	
	private final PayForAct_MOL_PW activity;

	PayOptionClickListener(PayForAct_MOL_PW activity) {
		this.activity = activity;
	}

	public void onClick(View view)
	{
		if (!this.activity.isBusyAndWarn())
		{
			int i = 1;
			
			this.activity.itemAdapter.setCount(i);
		}
	}
}
