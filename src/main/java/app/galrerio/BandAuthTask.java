/*
 * Upgrades an account on a worker thread: the four input strings are validated, then the network
 * is checked, a Google init result and session are fetched through the activity, and the session's
 * token is passed to LoginApi.upgradeAccount. Every outcome is reported as a toast through
 * publishProgress, which AsyncTask delivers to onProgressUpdate and handleProgress on the UI
 * thread. The loading view is switched on at the start and off on each path that returns normally,
 * and onPostExecute hides it once more. All UI and network calls go through the BandActivity given
 * to the constructor.
 */
package app.galrerio;

import an1.mellevia.popup.AccountHelper;
import an1.example.testfacec.R;
import app.miderel.LoginDataSender;
import an1.galrerio.auth.LoginApi;
import an1.galrerio.auth.LoginApiResult;
import an1.galrerio.auth.LoginUtils;
import app.totalset.GlobalConfig;
import app.totalset.PayHelper;

import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONException;

// Async account band: validate → Google init → session → upgrade account
// Progress values: {"0", visibility} drives the loading view, {"1", message} shows a toast
class BandAuthTask extends AsyncTask<String, String, String> {

  /**
   * Activity that supplies strings, the network calls and the loading view; it is held for the
   * task's whole run.
   */
  final BandActivity activity;

  BandAuthTask(BandActivity act) {
    activity = act;
  }

  /**
   * Expects at least four params: username, password, confirm password and email. The email is
   * resolved against the username.
   */
  protected String performLogin(String... params) {
    // Shows the loading view before any check, so it stays up through validation and the network
    // calls.
    publishProgress("0", "1");

    String username = params[0];
    String password = params[1];
    String password2 = params[2];
    String email = params[3];

    // Zero means the inputs passed; any other value is turned into a toast by getErrorMessage in
    // the else branch.
    int validationResult = LoginUtils.validateRegistration(username, password, password2, email);

    if (validationResult == 0) {
      // Called only after validation passes; its result, not the raw email, is what upgradeAccount
      // receives.
      String resolvedEmail = LoginUtils.resolveAccount(params[3], username);

      boolean hasNetwork = new PayHelper().isNetworkAvailable(activity);
      if (!hasNetwork) {
        publishProgress("1", activity.getString(R.string.Error_002_w));
      } else {
        try {
          String[] initResult = activity.fetchGoogleInitInfo();

          // The init result must have at least two entries with "001" first; its second entry
          // feeds fetchGoogleSession.
          if (initResult == null || initResult.length < 2 || !initResult[0].equals("001")) {
            publishProgress("1", activity.getString(R.string.an1_google_plus_servererror));
          } else {
            String[] sessionResult = activity.fetchGoogleSession(initResult[1]);

            // A session needs three entries (code, message, token); for code "1400" the third is
            // the token passed to upgradeAccount.
            if (sessionResult == null || sessionResult.length < 3) {
              publishProgress("1", activity.getString(R.string.an1_google_plus_usererror));
            } else if (sessionResult[0].equals("1400")) {
              String jwtToken = sessionResult[2];
              // Example: code "1400" and message "ok" give the userok text followed by "1400;ok".
              publishProgress(
                  "1",
                  new StringBuilder()
                      .append(activity.getString(R.string.an1_google_plus_userok))
                      .append(sessionResult[0])
                      .append(";")
                      .append(sessionResult[1])
                      .toString());
              String loginType = activity.getLoginType(sessionResult);

              LoginApi loginApi = new LoginApi();
              LoginApiResult registerResult =
                  loginApi.upgradeAccount(
                      activity, username, password, password2, resolvedEmail, jwtToken);

              // Only status 100 records the account, sends login data with the bound account's
              // GlobalConfig.sessionToken, which upgradeAccount sets, and posts message 3002.
              if (registerResult.getStatus() == 100) {
                new AccountHelper().saveName(activity, true, username, password);
                new LoginDataSender()
                    .start(
                        activity.getApplicationContext(),
                        GlobalConfig.sessionToken,
                        new StringBuilder()
                            .append(loginType)
                            .append("|")
                            .append(LoginDataSender.loginGPlusBandTag)
                            .toString());
                activity.sendMessage(3002, GlobalConfig.sessionToken, null);
              }

              // Runs for every status, so a failed upgrade is also reported, with the message
              // built from the result.
              String message = LoginUtils.buildResultMessage(activity, registerResult);
              publishProgress("1", message);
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
          e.printStackTrace();
          publishProgress("1", activity.getString(R.string.an1_google_plus_jsonerror));
        }
      }
      // Reached after each network outcome, including the caught JSONException, so the loading
      // view is hidden.
      publishProgress("0", "0");
    } else {
      String errorMsg = LoginUtils.getErrorMessage(activity, validationResult);
      publishProgress("1", errorMsg);
      publishProgress("0", "0");
    }

    return null;
  }

  protected void showResult(String result) {
    activity.setLoadingVisible(0);
  }

  protected void handleProgress(String... progress) {
    // The first value picks the action; values other than 0 and 1 are ignored, and a non-numeric
    // one throws NumberFormatException.
    switch (Integer.valueOf(progress[0])) {
      case 0:
        activity.setLoadingVisible(Integer.valueOf(progress[1]));
        break;
      case 1:
        Toast.makeText(activity, progress[1], Toast.LENGTH_SHORT).show();
        break;
    }
  }

  @Override
  protected String doInBackground(String... params) {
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
