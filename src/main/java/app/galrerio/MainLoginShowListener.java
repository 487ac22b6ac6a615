/*
 * Makes the activity's pop list visible. While popListRoot is still null, a click does nothing.
 */
package app.galrerio;

import android.view.View;

class MainLoginShowListener implements View.OnClickListener{
	final newViewMainLoginActivity activity;
	
	MainLoginShowListener(newViewMainLoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.popListRoot!=null){
			activity.popListRoot.setVisibility(View.VISIBLE);
		}
	}
}
