/*
 * Opens RegisterActivity with no extras under request 20002, a code distinct from the 20000 and
 * 20003 used by the other listeners.
 */
package app.galrerio;

import android.content.Intent;
import android.view.View;

class MainLoginRegisterListener implements View.OnClickListener{
	final newViewMainLoginActivity activity;
	
	MainLoginRegisterListener(newViewMainLoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
        Intent i = new Intent(activity, RegisterActivity.class);
        activity.startActivityForResult(i, 20002);
	}
}
