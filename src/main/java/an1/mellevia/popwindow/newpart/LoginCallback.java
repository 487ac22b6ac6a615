/*
 * Handles the Facebook login outcome for showGiftList. Success runs the activity's pending action.
 * A cancel, or an error that is a FacebookAuthorizationException, shows a permission alert and
 * resets pendingAction to NONE, but only when an action was pending.
 */
package an1.mellevia.popwindow.newpart;

import android.app.AlertDialog;
import android.util.Log;

import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

class LoginCallback implements FacebookCallback<LoginResult> {
    private final showGiftList activity;

    LoginCallback(showGiftList activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        onLoginResult(loginResult);
    }

    @Override
    public void onCancel() {
        // With nothing pending there is nothing to give up, so the cancel is silent.
        if (activity.pendingAction != PendingAction.NONE) {
            showPermissionDialog();
            activity.pendingAction = PendingAction.NONE;
        }
    }

    @Override
    public void onError(FacebookException error) {
        // Other FacebookException types show nothing and leave pendingAction unchanged.
        if (activity.pendingAction != PendingAction.NONE && error instanceof FacebookAuthorizationException) {
            showPermissionDialog();
            activity.pendingAction = PendingAction.NONE;
        }
    }

    private void showPermissionDialog() {
        // The single button has a null listener, so pressing it just dismisses the alert.
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("无法执行选定的操作,因为没有授予权限")
                .setPositiveButton("確定", null)
                .show();
    }

    public void onLoginResult(LoginResult loginResult) {
        activity.performPendingAction();
        Log.e(" public void onSuccess(LoginResult loginResult) ", "Canceled");
    }
}
