/*
 * Hides the main login's pop view with INVISIBLE, which keeps its layout space, as the other
 * main-login listeners do.
 */
package app.galrerio;

import android.view.View;

class MainLoginHideListener implements View.OnClickListener{
	final newViewMainLoginActivity activity;
	
	MainLoginHideListener(newViewMainLoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.popView.setVisibility(View.INVISIBLE);			
	}
}
