package an1.galrerio.auth;

import app.totalset.GlobalConfig;
import app.miderel.LoginDataSender;
import an1.mellevia.popup.UserInfo;

import android.os.AsyncTask;

/**
 * The trial login. It logs in with the saved trial account, or has the server make one and
 * saves it, then runs mobile auth, marks the trial as used and hands the token on as 3003.
 */
class FastLoginTask extends AsyncTask<String, String, LoginApiResult> {
	final AutoLoginPresenter presenter;

	FastLoginTask(AutoLoginPresenter presenter) {
		super();
		this.presenter = presenter;
	}

	protected LoginApiResult loginInBackground(String... params) {
		publishProgress("0", "1");
		LoginApi api = new LoginApi();
		// {"yes"} when no trial account is saved, else {"no", account, password, siteCode, t}
		String[] saved = presenter.loadSavedCredentials();
		LoginApiResult result;
		boolean loggedIn;
		if (saved.length > 1) {
			result = api.login(presenter.context, saved[1], saved[2]);
			loggedIn = result.getStatus() == 100;
		} else {
			result = api.trialLogin(presenter.context);
			loggedIn = result.getStatus() == 100 && presenter.parseSavedSession(api.answer) != null;
		}
		if (loggedIn) {
			// an account that the pay screen's trial panel bound goes into the saved accounts
			presenter.restoreLogin();
			UserInfo.getInstance().setLastLogin(presenter.tempId);
			String type = result.getType();
			result = api.mobileAuth(presenter.context, GlobalConfig.siteCode,
					UserInfo.getInstance().getSessionIdFor(presenter.tempId));
			if (result.getStatus() == 100) {
				// 1: a trial account is in use; a bound one (2) stays so
				if (LoginUtils.getFirstRunFlag(presenter.context) == 0) {
					LoginUtils.saveFirstRunFlag(presenter.context, 1);
				}
				new LoginDataSender().start(presenter.context.getApplicationContext(),
						GlobalConfig.sessionToken, type + "|" + LoginDataSender.loginNewTag);
				presenter.callback.sendMessage(3003, GlobalConfig.sessionToken, null);
			}
		}
		publishProgress("0", "0");
		return result;
	}

	@Override
	protected LoginApiResult doInBackground(String... params) {
		return loginInBackground(params);
	}

	@Override
	protected void onPostExecute(LoginApiResult result) {
		LoginUtils.showResultMessage(presenter.context, result);
	}

	@Override
	protected void onProgressUpdate(String... v) {
		LoginUtils.handleUiCommand(presenter.context, presenter.view, v);
	}
}
