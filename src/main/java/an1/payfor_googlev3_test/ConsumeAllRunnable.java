/*
 * Runnable that, when run, hands a list of purchases and their matching results to an
 * OnConsumeAllListener on whatever thread executes it.
 */
package an1.payfor_googlev3_test;

import java.util.List;

class ConsumeAllRunnable implements Runnable {
	final BillingHelper helper;
	private final OnConsumeAllListener listener;
	private final List purchases;
	private final List results;

	ConsumeAllRunnable(BillingHelper helper, OnConsumeAllListener listener,
			List purchases, List results) {
		this.helper =  helper;
		this.listener = listener;
		this.purchases = purchases;
		this.results = results;
	}

	@Override
	public void run() {
		listener.onConsumeAllFinished(this.purchases,this.results);
	}
}
