/*
 * Background login from a token. A successful loginWithToken marks tempId as last login, then
 * mobileAuth runs with the session id looked up under that same tempId. When both steps return
 * status 100, LoginDataSender starts with the first step's type plus loginFbTag, and the host
 * receives message 3004. The loading view is shown before the requests and hidden after them, and
 * onPostExecute toasts the last reply.
 */
package an1.galrerio.auth;

import app.totalset.GlobalConfig;
import app.miderel.LoginDataSender;
import an1.mellevia.popup.UserInfo;

import android.os.AsyncTask;

class SessionLoginTask extends AsyncTask<String, String, LoginApiResult> {
	final SessionLoginPresenter presenter;

	SessionLoginTask(SessionLoginPresenter presenter) {
		super();
		this.presenter = presenter;
	}

	protected LoginApiResult loginInBackground(String... params) {
		LoginApiResult result = null;

		String[] loadingCommand = new String[] { "0", "1" };
		publishProgress(loadingCommand);

		String token = params[0];
		LoginApi api = new LoginApi();
		result = api.loginWithToken(presenter.context, token);
		if (result.getStatus() == 100) {
			UserInfo.getInstance().setLastLogin(presenter.tempId);
			String type = result.getType();
			// The session id is looked up under presenter.tempId, the key just passed to
			// setLastLogin, so the two calls must use the same key.
			result = new LoginApi().mobileAuth(presenter.context, GlobalConfig.siteCode,
					UserInfo.getInstance().getSessionIdFor(presenter.tempId));
			if (result.getStatus() == 100) {
				LoginDataSender dataSender = new LoginDataSender();
				dataSender.start(presenter.context.getApplicationContext(),
						GlobalConfig.sessionToken, type + "|"
								+ LoginDataSender.loginFbTag);
				presenter.callback.sendMessage(3004, GlobalConfig.sessionToken,
						null);
			}
		}

		// This is reached whatever the statuses were, so the loading view never stays up.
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
		return loginInBackground(params);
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
