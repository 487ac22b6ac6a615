/*
 * Enter-key handler that submits the password recovery request through the same submitRequest that
 * GetBackPwdClickListener calls for clicks.
 */
package app.galrerio;

import android.view.KeyEvent;
import android.view.View;

import app.totalset.EnterKeyHandler;

class GetBackPwdKeyListener extends EnterKeyHandler {
	final GetBackPwdActivity activity;
	GetBackPwdKeyListener(GetBackPwdActivity act){
		activity = act;
	}
	@Override
	public void onEnterPressed(View v, int keyCode, KeyEvent e) {
		activity.submitRequest(v);
	}
}
