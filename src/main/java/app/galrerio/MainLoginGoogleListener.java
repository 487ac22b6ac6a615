/*
 * Click listener on newViewMainLoginActivity that drives the activity's googlePlusLogin. The
 * pending action is set before startSignIn runs, so it is already in place whatever startSignIn
 * does with it.
 */
package app.galrerio;

import an1.example.testfacec.R;

import android.view.View;
import android.widget.Toast;

class MainLoginGoogleListener implements View.OnClickListener{
	final newViewMainLoginActivity activity;
	
	MainLoginGoogleListener(newViewMainLoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Same steps as BandActivity.showLoadWord: sets pending action 100, then toasts only if
		// startSignIn finds a connection already under way.
		activity.googlePlusLogin.setPendingAction(100);
		if(activity.googlePlusLogin.startSignIn()){
			String word = activity.getString(R.string.an1_dialog_loadword);
			// The text comes from the activity's resources, and the toast uses the clicked view's
			// context.
			Toast.makeText(v.getContext(), word, Toast.LENGTH_SHORT).show();
		}
	}
}
