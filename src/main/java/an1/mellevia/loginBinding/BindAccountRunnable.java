/*
 * Thread body that calls bindAccount; onClick starts it on a new thread.
 */
package an1.mellevia.loginBinding;

class BindAccountRunnable implements Runnable {
	final LoginBindingActivity activity;

	BindAccountRunnable(LoginBindingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.bindAccount();
	}

}
