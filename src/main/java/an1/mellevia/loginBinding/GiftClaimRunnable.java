/*
 * Thread body that runs claimGift and only prints any exception, so the thread ends quietly.
 */
package an1.mellevia.loginBinding;

class GiftClaimRunnable implements Runnable {
	final LoginBindingActivity activity;

	GiftClaimRunnable(LoginBindingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.claimGift();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
