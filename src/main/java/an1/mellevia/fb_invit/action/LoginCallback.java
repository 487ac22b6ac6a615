/*
 * Facebook login callback for FB_InviteLoginActivity. Every outcome first calls
 * loginDialogBuilder.notifyNegative, which fires the dialog's negative listener, and then shows a
 * short toast. Only success goes on to open ShowFriendsActivity.
 */
package an1.mellevia.fb_invit.action;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

class LoginCallback implements FacebookCallback {
	final FB_InviteLoginActivity activity;

	LoginCallback(FB_InviteLoginActivity activity) {
		this.activity = activity;
	}

	public void handleLoginResult(LoginResult result) {
		// notifyNegative throws NullPointerException if no negative listener was set on the
		// builder.
		activity.loginDialogBuilder.notifyNegative();
		Toast.makeText(activity,
				"登錄成功",
				Toast.LENGTH_SHORT).show();
		// The intent is built with the application context, and the activity's startActivity
		// launches it.
		Intent showFriendIntent = new Intent(
				activity.getApplicationContext(),
				ShowFriendsActivity.class);
		activity.startActivity(showFriendIntent);
	}

	@Override
	public void onCancel() {
		activity.loginDialogBuilder.notifyNegative();
		Toast.makeText(activity,
				"您已取消登錄",
				Toast.LENGTH_SHORT).show();
		
		
	}

	@Override
	public void onError(FacebookException error) {
		activity.loginDialogBuilder.notifyNegative();
		Log.d("",""+error);
		Toast.makeText(activity,
				"Login error",
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(Object result) {
		handleLoginResult((LoginResult) result);
	}
}
