package app.galrerio;

import android.view.KeyEvent;
import android.view.View;

import app.totalset.EnterKeyHandler;

/**
 * Enter in the email field forces autoBind, so a session registers. bandType is used as the
 * showLoading code.
 */
class BandRetryListener extends EnterKeyHandler {
	final BandActivity activity;
	
	BandRetryListener(BandActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onEnterPressed(View view, int keyCode, KeyEvent event) {
		activity.autoBind = true;
		activity.showLoading(activity.bandType);
	}
}
