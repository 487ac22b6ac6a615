/*
 * Starts the session tasks: loginWithSession passes only the first argument, the token, while
 * register forwards all five registration values unchanged.
 */
package an1.galrerio.auth;

import android.view.View;

public class SessionLoginPresenter extends BasePresenter {

	public SessionLoginPresenter(LoginHost callback, View view) {
		super(callback, view);
	}

	public void loginWithSession(String... params) {
		SessionLoginTask task = new SessionLoginTask(this);
		task.execute(params[0]);
	}

	public void register(String... params) {
		RegisterTask task = new RegisterTask(this);
		task.execute(params);
	}

}
