/*
 * Background login with username, password and a keep flag. Each step runs only after the one
 * before it returns status 100: password login, saving the name and marking tempId as last login,
 * mobileAuth with the session id stored for tempId, then starting LoginDataSender and sending
 * message 1000 to the host. Progress commands show the loading view at the start and hide it at
 * the end, and onPostExecute shows the final result as a toast.
 */
package an1.galrerio.auth;

import app.totalset.GlobalConfig;
import app.miderel.LoginDataSender;
import an1.mellevia.popup.AccountHelper;
import an1.mellevia.popup.UserInfo;

import android.os.AsyncTask;

class CredentialLoginTask extends AsyncTask<String, String, LoginApiResult>
{
	final CredentialLoginPresenter presenter;
	
	
	CredentialLoginTask(CredentialLoginPresenter presenter)
	{
		super();
		this.presenter = presenter;
	}
	
	protected LoginApiResult loginInBackground(String... params) {	
		String[] loadingCommand = new String[] { "0", "1" };
		publishProgress(loadingCommand);
		String username = params[0];
		String password = params[1];
		LoginApi api = new LoginApi();
		LoginApiResult result = api.login(presenter.context, username, password);
		if(result.getStatus() == 100)
		{
			// Boolean.valueOf is true only for "true" in any case; any other text, or null, means
			// the account is not kept.
			boolean isKept = Boolean.valueOf(params[2]);
			AccountHelper platformApi = new AccountHelper();
			platformApi.saveName(presenter.context, isKept, username, password);
			UserInfo.getInstance().setLastLogin(presenter.tempId);
			// The login type is captured before result is replaced, because it tags the data sent
			// after mobileAuth.
			String type = result.getType();
			// result now holds the mobileAuth reply, so the toast reports this second step rather
			// than the first login.
			result = new LoginApi().mobileAuth(presenter.context, GlobalConfig.siteCode, UserInfo.getInstance().getSessionIdFor(presenter.tempId));
			if(result.getStatus() == 100)
			{
				LoginDataSender dataSender = new LoginDataSender();
				dataSender.start(presenter.context.getApplicationContext(),GlobalConfig.sessionToken,type + "|" + LoginDataSender.loginBaseTag);
				presenter.callback.sendMessage(1000,GlobalConfig.sessionToken,null);
			}
		}
		// Runs on every path, so the loading view is hidden even when a step fails.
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
