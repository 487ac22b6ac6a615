/*
 * Registers an account off the UI thread and then logs it in. After the activity's own input
 * check, an empty email is replaced by LoginUtils.resolveAccount, and the email must then pass
 * InputValidator before LoginApi.register runs. On status 100 the credentials are saved, tempId
 * becomes the last login and mobileAuth replaces the result. A second status of 100 sends the
 * register data tag and finishes with the session token. Any error is published as a ("1",
 * message) command between the opening and closing loading commands.
 */
package app.galrerio;

import android.os.AsyncTask;

import an1.mellevia.popup.AccountHelper;
import an1.mellevia.popup.UserInfo;
import app.miderel.LoginDataSender;
import an1.galrerio.auth.LoginApi;
import an1.galrerio.auth.LoginApiResult;
import an1.galrerio.auth.LoginUtils;
import app.totalset.GlobalConfig;
import app.totalset.InputValidator;

class RegisterTask extends AsyncTask<String, String, LoginApiResult> {
final RegisterActivity activity;
RegisterTask(RegisterActivity act){
	activity = act;
}

@Override
protected LoginApiResult doInBackground(String... params) {
	publishProgress("0", "1");
	LoginApiResult result = null;
	// params must hold four entries in this order: username, password, confirmation and email.
	String username = params[0];
	String password = params[1];
	String conpwd = params[2];
	String email = params[3];
	int errorCode = activity.validateInput(username, password, conpwd);
	if (errorCode == 0){
		if (email == null || email.length() <= 0) {
			email = LoginUtils.resolveAccount(email, username);
		}

		if (InputValidator.checkEmail(email)) {
			result = new LoginApi().register(activity, username, password, email);
			if (result.getStatus() == 100) {
				new AccountHelper().saveName( activity, true, username, password);	
				UserInfo.getInstance().setLastLogin(activity.tempId);
				// The type is read here because the next line replaces result with the auth
				// response.
				String type = result.getType();
				result = new LoginApi().mobileAuth(activity, GlobalConfig.siteCode, UserInfo.getInstance().getSessionIdFor(activity.tempId));
				
				if (result.getStatus() == 100) {
					// Sends "<type>|<tag>"; for example, type "1" gives "1|" followed by
					// LoginDataSender.registerBaseTag.
					new LoginDataSender().start(activity.getApplicationContext(), GlobalConfig.sessionToken,
							new StringBuilder(String.valueOf(type)).append("|").append(LoginDataSender.registerBaseTag).toString());
					LoginUtils.finishWithInfo(activity, 1000, GlobalConfig.sessionToken);	
				}
			}
		} else {
			// invalid email detected
			publishProgress ( "1", activity.getErrorMessage(4));
		}
	} else {
		publishProgress( "1", activity.getErrorMessage(errorCode));
	}
	publishProgress( "0", "0" );
	// onPostExecute gets the auth result after a successful register, the register result
	// otherwise, or null when validation failed.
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
