/*
 * Enter-key handler that holds a BandActivity. onEnterPressed does the same as a tap of
 * BandBindClickListener: autoBind on, then showLoading with the current bandType.
 */
package app.galrerio;

import android.view.KeyEvent;
import android.view.View;

import app.totalset.EnterKeyHandler;

/**
 * Enter in the email field forces autoBind, so a session registers. bandType is used as the
 * showLoading code.
 */
class BandKeyListener extends EnterKeyHandler {
	final BandActivity activity;
	
	BandKeyListener(BandActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onEnterPressed(View view, int keyCode, KeyEvent event) {
		activity.autoBind = true;
		activity.showLoading(activity.bandType);
	}
}
