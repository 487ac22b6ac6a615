/*
 * Thread body started by the handler after passport login. It fetches the user for the activity's
 * sessionId, and toasts instead of requesting when the id is empty.
 */
package an1.mellevia.loginBinding;

import android.widget.Toast;

class SessionFetchRunnable implements Runnable {
	final LoginBindingActivity activity;

	SessionFetchRunnable(LoginBindingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			if (!activity.sessionId.equals("")) {
				activity.fetchUser(activity.sessionId);
			} else {
				Toast.makeText(activity.getApplicationContext(), "sessionid为空！",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
