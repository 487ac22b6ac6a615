/*
 * Click listener on newViewMainLoginActivity whose only work is calling startAuthTask. It keeps no
 * state of its own.
 */
package app.galrerio;

import android.view.View;

class MainLoginFacebookListener implements View.OnClickListener{
	final newViewMainLoginActivity activity;
	
	MainLoginFacebookListener(newViewMainLoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Each tap starts a new auth task.
		activity.startAuthTask();
	}
}
