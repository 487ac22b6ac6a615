/*
 * Submit button of newViewMainLoginActivity. It holds the activity and calls submitLogin, keeping
 * no state of its own.
 */
package app.galrerio;

import android.view.View;

class MainLoginSubmitListener implements View.OnClickListener{
	final newViewMainLoginActivity activity;
	
	MainLoginSubmitListener(newViewMainLoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// A click submits the login, the same as Enter in MainLoginKeyListener.
		activity.submitLogin();
	}
}
