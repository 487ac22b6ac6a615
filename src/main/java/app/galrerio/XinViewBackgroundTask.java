package app.galrerio;

import an1.galrerio.auth.LoginUtils;

import android.os.AsyncTask;

// Runs loginHelper.requestPublishPermissions() in the background while the loading view is shown
class XinViewBackgroundTask extends AsyncTask<Integer, String, String> {

  final xinViewActivity activity;

  XinViewBackgroundTask(xinViewActivity act) {
    activity = act;
  }

  /**
   * loginHelper.requestPublishPermissions runs on the worker thread, between showing and hiding the loading view.
   */
  protected String runTask(Integer... params) {
    publishProgress("0", "1");
    activity.loginHelper.requestPublishPermissions(activity);
    publishProgress("0", "0");
    return null;
  }

  /**
   * Every progress pair goes to handleUiCommand together with loadView.
   */
  protected void handleProgress(String... progress) {
    LoginUtils.handleUiCommand(activity, activity.loadView, progress);
  }

  @Override
  protected String doInBackground(Integer... params) {
    return runTask(params);
  }

  @Override
  protected void onProgressUpdate(String... values) {
    handleProgress(values);
  }
}
