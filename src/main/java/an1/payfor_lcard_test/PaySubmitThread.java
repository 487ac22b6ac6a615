/*
 * Worker thread that calls submitCard on the activity held by its click listener.
 */
package an1.payfor_lcard_test;

class PaySubmitThread extends Thread {

	final PayClickListener clickListener;

	PaySubmitThread(PayClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void run() {
			clickListener.activity.submitCard();
	}

}
