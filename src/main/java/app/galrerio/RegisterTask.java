package app.galrerio;

import android.os.AsyncTask;

import an1.mellevia.popup.AccountHelper;
import an1.mellevia.popup.UserInfo;
import app.miderel.LoginDataSender;
import an1.galrerio.auth.LoginApi;
import an1.galrerio.auth.LoginResult2;
import an1.galrerio.auth.LoginUtils;
import app.totalset.GlobalConfig;
import app.totalset.InputValidator;

/**
 * Params are account, password, confirmation and email. Steps run in order: validate, check email,
 * register, save the account, mobile auth, send login data. Any failure stops the chain.
 */
class RegisterTask extends AsyncTask<String, String, LoginResult2> {
final RegisterActivity df;
RegisterTask(RegisterActivity xx){
	df = xx;
}

@Override
protected LoginResult2 doInBackground(String... t) {
	publishProgress("0", "1");
	LoginResult2 result = null;
	String username = t[0];
	String password = t[1];
	String conpwd = t[2];
	String email = t[3];
	int errorCode = df.validateInput(username, password, conpwd);
	if (errorCode == 0){
		// An empty email is filled from the account through LoginUtils.resolveAccount before the
		// email check.
		if (email == null || email.length() <= 0) {
			email = LoginUtils.resolveAccount(email, username);
		}

		if (InputValidator.checkEmail(email)) {
			result = new LoginApi().register(df, username, password, email);
			if (result.getStatus() == 100) {
				// Account and last login are stored before mobileAuth, so they remain even if auth
				// fails.
				new AccountHelper().saveName( df, true, username, password);	
				UserInfo.getInstance().setLastLogin(df.tempId);
				// Kept now because result is overwritten by mobileAuth on the next line.
				String type = result.getType();
				result = new LoginApi().mobileAuth(df, GlobalConfig.siteCode, UserInfo.getInstance().getSessionIdFor(df.tempId));
				
				if (result.getStatus() == 100) {
					// Sends "<type>|<tag>"; for example, type "1" gives "1|" followed by
					// LoginDataSender.registerBaseTag.
					new LoginDataSender().start(df.getApplicationContext(), GlobalConfig.sessionToken,
							new StringBuilder(String.valueOf(type)).append("|").append(LoginDataSender.registerBaseTag).toString());
					LoginUtils.finishWithInfo(df, 1000, GlobalConfig.sessionToken);	
				}
			}
		} else {
			// invalid email detected
			publishProgress ( "1", df.getErrorMessage(4));
		}
	} else {
		publishProgress( "1", df.getErrorMessage(errorCode));
	}
	publishProgress( "0", "0" );
	return result;
}
	
@Override
protected void onPostExecute(LoginResult2 result) {
	LoginUtils.showResultMessage(df, result);
}
	
@Override
protected void onProgressUpdate(String... parts) {
	LoginUtils.handleUiCommand(df, df.loadingView, parts);
}
}
