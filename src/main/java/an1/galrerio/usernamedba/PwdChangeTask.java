/*
 * Runs the password change off the UI thread: it validates the input with
 * ModifyPwdActivity.checkInput and, if that returns 0, calls LoginApi.changePassword. Progress
 * updates are string pairs passed on the UI thread to LoginUtils.handleUiCommand together with the
 * activity's loadingView. onPostExecute hands the result to LoginUtils.showResultMessage, and that
 * result is null when validation failed.
 */
package an1.galrerio.usernamedba;

import android.os.AsyncTask;

import an1.mellevia.popup.AccountHelper;
import an1.galrerio.auth.LoginApi;
import an1.galrerio.auth.LoginApiResult;
import an1.galrerio.auth.LoginUtils;

class PwdChangeTask extends AsyncTask {
    final ModifyPwdActivity activity;

    PwdChangeTask(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    protected LoginApiResult runCheckInBackground(String... params) {
        // Each progress pair is a command and a value: ("0","1") is sent first, ("1", message) on
        // a validation error, and ("0","0") last.
        publishProgress(new String[]{"0", "1"});
        LoginApiResult modifyResult = null;
        String userName = params[0];
        String password = params[1];
        String newPassword = params[2];
        String newPassword2 = params[3];
        int code = activity.checkInput(userName, password, newPassword,
                newPassword2);
        if (code == 0) {
            LoginApi api = new LoginApi();
            modifyResult = api.changePassword(activity, userName, password,
                    newPassword, newPassword2);
            // Status 100 is treated as success: the username and new password are saved, result
            // 1025 is set, and the activity finishes from this background thread.
            if (modifyResult.getStatus() == 100) {
                AccountHelper recorder = new AccountHelper();
                recorder.saveName(activity, true, userName, newPassword);
                LoginUtils.setResultWithInfo(activity,
                        1025,
                        "修改密碼成功");
                activity.finish();
            }
        } else {
            // The checkInput code, for example 8 for an empty confirmation field, is turned into
            // the text shown by the UI command.
            String showMessage = LoginUtils.getErrorMessage(activity, code);
            publishProgress(new String[]{"1", showMessage});
        }
        // Sent on every path, including after a successful finish, so the loading state is always
        // cleared.
        publishProgress(new String[]{"0", "0"});
        return modifyResult;
    }

    protected void showResult(LoginApiResult result) {
        LoginUtils.showResultMessage(activity, result);
    }

    protected void showProgress(String... values) {
        LoginUtils.handleUiCommand(activity, activity.loadingView, values);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The String array from ModifyPwdActivity.onSubmit arrives here as the varargs array, so
        // the cast holds.
        return this.runCheckInBackground((String[])params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showResult((LoginApiResult)result);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        showProgress((String[])values);
    }

}
