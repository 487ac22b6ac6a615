/*
 * Click handler that closes the owning PayForAct_stk screen by calling its closeActivity method.
 */
package an1.payfor_stk_test;

import android.view.View;

class FinishClickListener implements View.OnClickListener{
	
	final PayForAct_stk activity;
	
	FinishClickListener(PayForAct_stk act) {
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		activity.closeActivity();
	}
}
