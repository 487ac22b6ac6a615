/*
 * Result listener that getBiliChangePopup attaches to the popup, holding the owning payment
 * activity.
 */
package an1.payfor_MOL_test;

import app.evlelin.use.ResultListener;

class CheckCallback implements ResultListener{
	
	final PayForAct_MOL_PW activity;
	CheckCallback(PayForAct_MOL_PW activity) { this.activity = activity; }
	
	@Override
	public void onResult(int mode, String data, Object obj) {
	}

}
