/*
 * Tapping the loading overlay hides it, the same way out as the first back press. The page load
 * itself goes on.
 */
package an1.mellevia.popwindow.kefuservice;

import android.view.View;

class LoadingClickListener implements View.OnClickListener {

	final KefuActivity activity;
	
	LoadingClickListener(KefuActivity in_activity) {
		activity = in_activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.loadingView.getVisibility() == View.VISIBLE) {
			activity.loadingView.setVisibility(View.GONE);
		}
	}

}
