/*
 * Starts an automatic login with the activity's current loading view, then hides the pop view,
 * leaving only the loading view in front.
 */
package app.galrerio;

import an1.galrerio.auth.AutoLoginPresenter;

import android.view.View;

class MainLoginDemoListener implements View.OnClickListener{
	final newViewMainLoginActivity activity;
	
	MainLoginDemoListener(newViewMainLoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		AutoLoginPresenter presenter = new AutoLoginPresenter(activity, activity.loadView);
		presenter.startAutoLogin();
		activity.popView.setVisibility(View.INVISIBLE);	
	}
}
