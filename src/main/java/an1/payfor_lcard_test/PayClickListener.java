/*
 * Pay button listener that runs submitCard on a new PaySubmitThread rather than on the UI thread.
 */
package an1.payfor_lcard_test;

import android.view.View;

class PayClickListener implements View.OnClickListener {
	
	final PayForAct_Lcard activity;

	PayClickListener(PayForAct_Lcard activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View paramView) {
		new PaySubmitThread(this).start();
	}

}
