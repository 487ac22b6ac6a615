package app.galrerio;

import android.os.AsyncTask;

/**
 * initViews runs from doInBackground, and setupViews runs from onPostExecute after it finishes.
 * The result is always null.
 */
class MainLoginLoadTask extends AsyncTask<Integer, Integer, Integer> {
	final newViewMainLoginActivity activity;
	
	MainLoginLoadTask(newViewMainLoginActivity activity){
		this.activity = activity;
	}
	
	protected Integer loadInBackground(Integer... params) {
		activity.initViews();
		return null;
	}

	protected void onPostResult(Integer result) {
		activity.setupViews();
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
