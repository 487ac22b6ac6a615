/*
 * Screen built on PayForAct_MOL_ST that shows an error dialog on creation if payment is not ready,
 * and supplies the default service address and query from ServiceRequest.
 */
package app.totalset;

import an1.payfor_MOL_test.PayForAct_MOL_ST;

import android.os.Bundle;

public class Error_WEB extends PayForAct_MOL_ST {
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PayHelper payHelper = new PayHelper(this);
		if (!payHelper.checkPayReady())
			return;
	}

	@Override
	public String[] buildUrls(){
		return ServiceRequest.buildDefaultParams(this);
	}
}
