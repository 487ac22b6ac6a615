/*
 * Runs applyConfig on the background thread, then returns to the UI thread to show and refresh the
 * login panel. The background step always returns 0.
 */
package app.galrerio;

import android.os.AsyncTask;

class MainLoginPostTask extends AsyncTask<Integer, Integer, Integer> {
	final newViewMainLoginActivity activity;
	
	MainLoginPostTask(newViewMainLoginActivity activity){
		this.activity = activity;
	}
	
	protected Integer loadInBackground(Integer... params) {
		activity.applyConfig();
		return 0;
	}

	protected void onPostResult(Integer result) {
		// When loginPanel is null nothing is shown. When it is present, show is called before
		// refresh.
		if (activity.loginPanel != null) {
			activity.loginPanel.show();
			activity.loginPanel.refresh();
		}
	}

	@Override
	protected Integer doInBackground(Integer... params) {
		return loadInBackground(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		onPostResult(result);
	}
}
