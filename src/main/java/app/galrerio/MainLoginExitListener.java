/*
 * Exit button of newViewMainLoginActivity. A tap hands 1002 and null to finishWithResult, which
 * decides how the screen closes.
 */
package app.galrerio;

import android.view.View;

class MainLoginExitListener implements View.OnClickListener{
	final newViewMainLoginActivity activity;
	
	MainLoginExitListener(newViewMainLoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Closes with result 1002 and no info, the same code DbaActivity reports on back.
		activity.finishWithResult(1002, null);
	}
}
