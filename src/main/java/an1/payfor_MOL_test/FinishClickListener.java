/*
 * Click handler that finishes the activity, but only when isBusyAndWarn returns false.
 */
package an1.payfor_MOL_test;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	private final PayForAct_MOL_PW activity;

	FinishClickListener(PayForAct_MOL_PW activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		if (!this.activity.isBusyAndWarn())
			this.activity.finish();
	}
}
