/*
 * Opens DbaActivity with no extras under request 20000, the same request code used to launch
 * BandActivity.
 */
package app.galrerio;

import android.content.Intent;
import android.view.View;

class MainLoginDbaListener implements View.OnClickListener{
	final newViewMainLoginActivity activity;
	
	MainLoginDbaListener(newViewMainLoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, DbaActivity.class);
		activity.startActivityForResult(i, 20000);
	}
}
