package app.galrerio;

import android.view.View;

class MainLoginLogoutListener implements View.OnClickListener{
	final newViewMainLoginActivity activity;
	
	MainLoginLogoutListener(newViewMainLoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Closes with result 1002 and no info, the same code DbaActivity reports on back.
		activity.finishWithResult(1002, null);
	}
}
