package an1.payfor_MOL_test;

import app.evlelin.use.ResultCallback2;

/**
 * Listener attached to the popup built in getBiliChangePopup.
 */
class CheckCallback implements ResultCallback2{
	
	final PayForAct_MOL_PW activity;
	CheckCallback(PayForAct_MOL_PW activity) { this.activity = activity; }
	
	@Override
	public void onResult(int mode, String data, Object obj) {
	}

}
