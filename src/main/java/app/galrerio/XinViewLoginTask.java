/*
 * Runs the same network, Google init, session and token login sequence as BandLoginTask on a
 * worker thread, with a toast for each outcome. On code "1406" it stores the new token in
 * GlobalConfig.sessionToken, starts LoginDataSender, and hands the token to finishWithResult with
 * result code 1000 before toasting success. Loading visibility goes through the static
 * xinViewActivity.showLoadingOf rather than an instance method. Messages from publishProgress
 * reach handleProgress on the UI thread, where the first value picks loading visibility or a
 * toast.
 */
package app.galrerio;

import an1.example.testfacec.R;
import app.miderel.LoginDataSender;
import app.totalset.GlobalConfig;
import app.totalset.PayHelper;

import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONException;

// Async login flow: check network → Google+ init/session → login with the session token
// Progress values: {"0", visibility} drives the loading view, {"1", message} shows a toast
class XinViewLoginTask extends AsyncTask<Integer, String, String> {

  final xinViewActivity activity;

  XinViewLoginTask(xinViewActivity act) {
    activity = act;
  }

  protected String performLogin(Integer... params) {
    // Turns the loading view on first; the matching "0","0" at the end turns it off on every
    // normal return.
    publishProgress("0", "1");

    boolean hasNetwork = new PayHelper().isNetworkAvailable(activity);
    if (!hasNetwork) {
      publishProgress("1", activity.getString(R.string.Error_002_w));
    } else {
      try {
        String[] initResult = activity.fetchGoogleInitInfo();

        // Anything other than two or more entries starting with "001" stops here with the
        // server-error toast.
        if (initResult == null || initResult.length < 2 || !initResult[0].equals("001")) {
          publishProgress("1", activity.getString(R.string.an1_google_plus_servererror));
        } else {
          String[] sessionResult = activity.fetchGoogleSession(initResult[1]);

          // Index 2 holds the token used for login, so shorter arrays are rejected before it is
          // read.
          if (sessionResult == null || sessionResult.length < 3) {
            publishProgress("1", activity.getString(R.string.an1_google_plus_usererror));
          } else if (sessionResult[0].equals("1400")) {
            String jwtToken = sessionResult[2];
            // Example: code "1400" with message "ok" toasts the userok text followed by "1400;ok".
            publishProgress(
                "1",
                new StringBuilder()
                    .append(activity.getString(R.string.an1_google_plus_userok))
                    .append(sessionResult[0])
                    .append(";")
                    .append(sessionResult[1])
                    .toString());
            String loginType = activity.getLoginType(sessionResult);

            String[] loginResult = activity.requestMobileLogin(jwtToken);

            // A result shorter than three entries cannot carry the token at index 2 and is
            // reported as a message error.
            if (loginResult == null || loginResult.length < 3) {
              publishProgress("1", activity.getString(R.string.an1_google_plus_usermsgerror));
            } else if (loginResult[0].equals("1406")) {
              // Stored before start and finishWithResult so both read the new token.
              GlobalConfig.sessionToken = loginResult[2];
              new LoginDataSender()
                  .start(
                      activity.getApplicationContext(),
                      GlobalConfig.sessionToken,
                      new StringBuilder()
                          .append(loginType)
                          .append("|")
                          .append(LoginDataSender.loginGPlusTag)
                          .toString());
              activity.finishWithResult(1000, loginResult[2]);
              // The success toast is posted after finishWithResult, so it follows the result
              // hand-off.
              publishProgress("1", activity.getString(R.string.an1_google_plus_usermsgok));
            } else {
              publishProgress(
                  "1",
                  new StringBuilder()
                      .append(activity.getString(R.string.an1_google_plus_usermsgerror))
                      .append("Code:")
                      .append(loginResult[0])
                      .append(";msg:")
                      .append(loginResult[1])
                      .toString());
            }
          } else {
            publishProgress(
                "1",
                new StringBuilder()
                    .append(activity.getString(R.string.an1_google_plus_usererror))
                    .append("Code:")
                    .append(sessionResult[0])
                    .append(";msg:")
                    .append(sessionResult[1])
                    .toString());
          }
        }
      } catch (JSONException e) {
        // Only JSONException is caught; after its toast the loading view is still hidden by the
        // final progress call.
        e.printStackTrace();
        publishProgress("1", activity.getString(R.string.an1_google_plus_jsonerror));
      }
    }

    publishProgress("0", "0");
    return null;
  }

  protected void showResult(String result) {
    xinViewActivity.showLoadingOf(activity, 0);
  }

  protected void handleProgress(String... progress) {
    // Values other than 0 and 1 in the first slot do nothing; a non-numeric one throws
    // NumberFormatException.
    switch (Integer.valueOf(progress[0])) {
      case 0:
        xinViewActivity.showLoadingOf(activity, Integer.valueOf(progress[1]));
        break;
      case 1:
        Toast.makeText(activity, progress[1], Toast.LENGTH_SHORT).show();
        break;
    }
  }

  @Override
  protected String doInBackground(Integer... params) {
    return performLogin(params);
  }

  @Override
  protected void onPostExecute(String result) {
    showResult(result);
  }

  @Override
  protected void onProgressUpdate(String... values) {
    handleProgress(values);
  }
}
