/*
 * Click listener that finishes the card payment activity through closeActivity.
 */
package an1.payfor_lcard_test;

import android.view.View;

class CloseClickListener implements View.OnClickListener{

	final PayForAct_Lcard activity;
	CloseClickListener(PayForAct_Lcard activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View paramView) {
			activity.closeActivity();
	}

}
