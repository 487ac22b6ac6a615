package app.galrerio;

import android.view.KeyEvent;
import android.view.View;

import app.totalset.EnterKeyHandler;

/**
 * Enter submits the login, the same as a click handled by MainLoginSubmitListener.
 */
class MainLoginKeyListener extends EnterKeyHandler {
	final newViewMainLoginActivity activity;
	
	MainLoginKeyListener(newViewMainLoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onEnterPressed(View view, int keyCode, KeyEvent event) {
		activity.submitLogin();
	}
}
