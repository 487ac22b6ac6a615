package an1.galrerio.auth;

import app.checkService.PrefsHelper;
import app.totalset.GlobalConfig;
import app.miderel.LoginDataSender;
import an1.mellevia.popup.AccountHelper;
import an1.mellevia.popup.UserInfo;

import android.os.AsyncTask;

/**
 * Binds the saved trial account to the account typed in. Params are account, password,
 * confirmation and email. It logs in with the trial account, upgrades it, saves the new account
 * (also as the trial's own) and reports 3000.
 */
class UpgradeAccountTask extends AsyncTask<String, String, LoginApiResult> {
	final AutoLoginPresenter presenter;

	UpgradeAccountTask(AutoLoginPresenter presenter) {
		super();
		this.presenter = presenter;
	}

	protected LoginApiResult upgradeInBackground(String... params) {
		publishProgress("0", "1");
		LoginApiResult result = null;
		int errorCode = LoginUtils.validateRegistration(params[0], params[1], params[2],
				params[3]);
		String[] saved = presenter.loadSavedCredentials();
		if (errorCode != 0) {
			publishProgress("1", LoginUtils.getErrorMessage(presenter.context, errorCode));
		} else if (saved.length > 1) {
			LoginApi api = new LoginApi();
			result = api.login(presenter.context, saved[1], saved[2]);
			if (result.getStatus() == 100) {
				UserInfo.getInstance().setLastLogin(presenter.tempId);
				String type = result.getType();
				result = api.upgradeAccount(presenter.context, params[0], params[1], params[2],
						params[3], UserInfo.getInstance().getSessionIdFor(presenter.tempId));
				if (result.getStatus() == 100) {
					new AccountHelper().saveName(presenter.context, true, params[0], params[1]);
					// the trial log-in goes on with the bound name, as the server renamed the account
					new PrefsHelper().putStrings(presenter.context, "TRYPLAY_GETDBDATA_KEEPNAME",
							new String[] { "TRYPLAY_GETDBDATA_USERNAME", "TRYPLAY_GETDBDATA_USERPASSWORDS" },
							new String[] { params[0], params[1] });
					// 2: the trial account is bound, so the start no longer offers to bind it
					LoginUtils.saveFirstRunFlag(presenter.context, 2);
					new LoginDataSender().start(presenter.context.getApplicationContext(),
							GlobalConfig.sessionToken, type + "|" + LoginDataSender.loginNewBandTag);
					presenter.callback.sendMessage(3000, GlobalConfig.sessionToken, null);
				}
			}
		}
		publishProgress("0", "0");
		return result;
	}

	@Override
	protected LoginApiResult doInBackground(String... params) {
		return upgradeInBackground(params);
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
