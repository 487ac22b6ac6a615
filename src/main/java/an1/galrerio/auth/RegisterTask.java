/*
 * Background registration that takes username, password, repeated password, email and token in
 * that order. When the inputs pass LoginUtils.validateRegistration, it logs in with the token,
 * marks tempId as last login, and upgrades the account using the session id stored for tempId.
 * After a successful upgrade it saves the name with keep set to true, starts LoginDataSender and
 * sends message 3001 to the host. When validation fails it shows the error text as a toast through
 * progress command "1", and the result stays null.
 */
package an1.galrerio.auth;

import app.totalset.GlobalConfig;
import app.miderel.LoginDataSender;
import an1.mellevia.popup.AccountHelper;
import an1.mellevia.popup.UserInfo;

import android.os.AsyncTask;

class RegisterTask extends AsyncTask<String, String, LoginApiResult> {
	final SessionLoginPresenter presenter;

	RegisterTask(SessionLoginPresenter presenter) {
		super();
		this.presenter = presenter;
	}

	protected LoginApiResult registerInBackground(String... params) {

		String[] loadingCommand = new String[] { "0", "1" };
		publishProgress(loadingCommand);

		LoginApiResult result = null;
		// The token is read before validation, so calling with fewer than five parameters throws
		// here.
		String token = params[4];
		int errorCode = LoginUtils.validateRegistration(params[0], params[1],
				params[2], params[3]);
		if (errorCode == 0) {
			String username = params[0];
			String password1 = params[1];
			String password2 = params[2];
			String email = params[3];
			LoginApi api = new LoginApi();
			result = api.loginWithToken(presenter.context, token);
			if (result.getStatus() == 100) {
				UserInfo.getInstance().setLastLogin(presenter.tempId);
				// The type from the token login tags the LoginDataSender data, since result is
				// replaced by the upgrade reply.
				String type = result.getType();
				result = new LoginApi().upgradeAccount(presenter.context, username,
						password1, password2, email, UserInfo.getInstance()
								.getSessionIdFor(presenter.tempId));
				if (result.getStatus() == 100) {
					AccountHelper platformApi = new AccountHelper();
					platformApi.saveName(presenter.context, true, username,
							password1);
					LoginDataSender dataSender = new LoginDataSender();
					dataSender.start(presenter.context.getApplicationContext(),
							GlobalConfig.sessionToken, type + "|"
									+ LoginDataSender.loginFbBandTag);
					presenter.callback.sendMessage(3001,
							GlobalConfig.sessionToken, null);
				}
			}
		} else {
			// Command type 1 makes handleUiCommand show the second element as a toast.
			loadingCommand = new String[] {
					"1",
					LoginUtils.getErrorMessage(presenter.context, errorCode) };
			publishProgress(loadingCommand);
		}

		// Runs on every path, so the loading view is hidden after both success and validation
		// failure.
		loadingCommand = new String[] { "0", "0" };
		publishProgress(loadingCommand);

		return result;
	}

	protected void showResult(LoginApiResult result) {
		LoginUtils.showResultMessage(presenter.context, result);
	}

	protected void showProgress(String... v) {
		LoginUtils.handleUiCommand(presenter.context, presenter.view, v);
	}

	@Override
	protected LoginApiResult doInBackground(String... params) {
		return registerInBackground(params);
	}

	@Override
	protected void onPostExecute(LoginApiResult result) {
		showResult(result);
	}

	@Override
	protected void onProgressUpdate(String... v) {
		showProgress(v);
	}

}
