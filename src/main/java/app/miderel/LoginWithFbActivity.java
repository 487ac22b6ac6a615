/*
 * Base activity for screens that sign in through the Facebook helper. onCreate creates a
 * FacebookLogin and initialises it with this activity as both host and listener. onActivityResult
 * passes every result to the helper after the superclass call. onResume and onPause report
 * activation and deactivation to FacebookAppEvents, and subclasses supply the
 * FacebookLoginListener callbacks.
 */
package app.miderel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import an1.facebook.FacebookAppEvents;
import an1.facebook.FacebookLogin;
import an1.facebook.FacebookLoginListener;

public abstract class LoginWithFbActivity extends Activity implements
		FacebookLoginListener {

	public FacebookLogin loginHelper = null;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// loginHelper is assigned in onCreate, which the platform always calls before delivering
		// any activity result.
		loginHelper.handleActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loginHelper = new FacebookLogin();
		loginHelper.init(this, this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		FacebookAppEvents.deactivateApp(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		FacebookAppEvents.activateApp(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
