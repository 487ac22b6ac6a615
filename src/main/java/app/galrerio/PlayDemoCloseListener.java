/*
 * Click handler that closes its PlayDemoActivity by calling finish.
 */
package app.galrerio;

import android.view.View;

class PlayDemoCloseListener implements View.OnClickListener {
	final PlayDemoActivity activity;
	PlayDemoCloseListener(PlayDemoActivity act){
		activity = act;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
