/*
 * Thread body that runs loginByPassport, the first request onCreate starts; any exception is only
 * printed.
 */
package an1.mellevia.loginBinding;

class PassportLoginRunnable implements Runnable {
	final LoginBindingActivity activity;

	PassportLoginRunnable(LoginBindingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.loginByPassport();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
