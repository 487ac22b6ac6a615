/*
 * Enter-key handler that starts registration through onRegisterClick, the same entry point the
 * register click listener uses.
 */
package app.galrerio;

import android.view.KeyEvent;
import android.view.View;

import app.totalset.EnterKeyHandler;

class RegisterKeyListener extends EnterKeyHandler {
	final RegisterActivity activity;
	RegisterKeyListener(RegisterActivity act){
		activity = act;
	}
	@Override
	public void onEnterPressed(View v, int keyCode, KeyEvent e) {
		activity.onRegisterClick(v);
	}
}
