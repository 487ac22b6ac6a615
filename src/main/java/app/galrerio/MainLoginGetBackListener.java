/*
 * Opens GetBackPwdActivity under request 20003, which differs from the 20000 and 20002 used by the
 * other main-login listeners.
 */
package app.galrerio;

import android.content.Intent;
import android.view.View;

class MainLoginGetBackListener implements View.OnClickListener{
	final newViewMainLoginActivity activity;
	
	MainLoginGetBackListener(newViewMainLoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
        Intent i = new Intent(activity, GetBackPwdActivity.class);
        activity.startActivityForResult(i, 20003);
	}
}
