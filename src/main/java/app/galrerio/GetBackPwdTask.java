/*
 * Runs the password recovery request off the UI thread. It checks the account format first, then
 * the email, and calls LoginApi.requestPasswordReset only when both checks pass. A status of 100
 * closes the screen with code 1000 and a notice that the password was mailed. A failed check is
 * published as a ("1", message) command, and onPostExecute shows whatever result came back.
 */
package app.galrerio;

import android.os.AsyncTask;

import an1.galrerio.auth.LoginApi;
import an1.galrerio.auth.LoginApiResult;
import an1.galrerio.auth.LoginUtils;

/**
 * params[0] is the account and params[1] the email. Progress values are command pairs for
 * LoginUtils.handleUiCommand. The task opens with ("0","1") and always ends with ("0","0").
 */
class GetBackPwdTask extends AsyncTask<String, String, LoginApiResult>{
	final GetBackPwdActivity activity;
	GetBackPwdTask(GetBackPwdActivity act){
		activity = act;
	}

	@Override
	protected LoginApiResult doInBackground(String... params) {
		publishProgress("0", "1");
		LoginApiResult result = null;
		int errorCode = LoginUtils.checkUsernameFormat(params[0]);
		if (errorCode == 0 ) {
			errorCode = LoginUtils.checkEmail(params[1]);
			if (errorCode == 0) {
				result = new LoginApi().requestPasswordReset(activity, params[0], params[1]);
				if (result.getStatus() == 100) {
					LoginUtils.finishWithInfo(activity, 1000, "密碼已經發送至您郵箱，請登錄電郵查收郵件");
				}
			} else {
				// not a valid email
				publishProgress("1", "" + LoginUtils.getErrorMessage(activity, errorCode));
			}
		} else {
			// The format error is published the same way as the email error, and "" + turns a null
			// message into the text "null".
			publishProgress("1", "" + LoginUtils.getErrorMessage(activity, errorCode));
		}
		publishProgress("0", "0");
		// Stays null when either check failed, so onPostExecute then receives null.
		return result;
	}
	
	@Override
	protected void onPostExecute(LoginApiResult result) {
		LoginUtils.showResultMessage(activity, result);
	}
	
	@Override
	protected void onProgressUpdate(String... parts) {
		LoginUtils.handleUiCommand(activity, activity.loadingView, parts);
	}
}
