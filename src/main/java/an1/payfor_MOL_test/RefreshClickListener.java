/*
 * Click handler that calls closeScreen on the MOL ST activity, with no busy check.
 */
package an1.payfor_MOL_test;

import android.view.View;

class RefreshClickListener implements View.OnClickListener
{
	private final PayForAct_MOL_ST activity;

	RefreshClickListener(PayForAct_MOL_ST activity) {
		this.activity = activity;
	}

	public void onClick(View view)
	{
		this.activity.closeScreen();
	}
}
