package app.galrerio;

import android.app.Activity;
import android.view.View;

import an1.galrerio.auth.LoginUtils;

/**
 * Closes the screen with result code 1002 and no info, like the main login back exit.
 */
class GetBackPwdBackListener implements View.OnClickListener {
	final GetBackPwdActivity df;
	GetBackPwdBackListener(GetBackPwdActivity xx){
		df = xx;
	}
	@Override
	public void onClick(View v) {
		LoginUtils.finishWithInfo((Activity) df, 1002, (String) null);
	}
}
