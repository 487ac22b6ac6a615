/*
 * Back-button click handler that closes the password recovery screen through
 * LoginUtils.finishWithInfo, with code 1002 and no message.
 */
package app.galrerio;

import android.view.View;

import an1.galrerio.auth.LoginUtils;

class GetBackPwdBackListener implements View.OnClickListener {
	final GetBackPwdActivity activity;
	GetBackPwdBackListener(GetBackPwdActivity act){
		activity = act;
	}
	@Override
	public void onClick(View v) {
		LoginUtils.finishWithInfo(activity, 1002, null);
	}
}
