package app.galrerio;

import android.view.View;

/**
 * Closes the activity. This listener sets no result.
 */
class PlayDemoCloseListener implements View.OnClickListener {
	final PlayDemoActivity df;
	PlayDemoCloseListener(PlayDemoActivity xx){
		df = xx;
	}
	@Override
	public void onClick(View v) {
		df.finish();
	}
}
