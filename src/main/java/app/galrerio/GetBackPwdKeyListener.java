package app.galrerio;

import android.view.KeyEvent;
import android.view.View;

import app.totalset.EnterKeyHandler;

/**
 * Enter submits exactly as GetBackPwdClickListener does.
 */
class GetBackPwdKeyListener extends EnterKeyHandler {
	final GetBackPwdActivity df;
	GetBackPwdKeyListener(GetBackPwdActivity xx){
		df = xx;
	}
	@Override
	public void onEnterPressed(View v, int keyCode, KeyEvent e) {
		df.submitRequest(v);
	}
}
