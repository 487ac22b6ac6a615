/*
 * Title-button handler that hides the loading view, starts FxService and finishes the screen, the
 * same exit a back press takes.
 */
package an1.mellevia.popwindow.kefuservice;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	
	final KefuActivity activity;
	
	CloseClickListener(KefuActivity in_activity) {
		activity = in_activity;
	}

	@Override
	public void onClick(View v) {
		activity.startFxServiceAndFinish();
	}

}
