/*
 * Runnable that passes the first purchase and the first result of its two lists to an
 * OnConsumeListener. Both lists need at least one element, or get(0) throws.
 */
package an1.payfor_googlev3_test;

import java.util.List;

class ConsumeRunnable implements Runnable {
	final BillingHelper helper;	
	private final OnConsumeListener listener;
	private final List purchases;
	private final List results;

	ConsumeRunnable(BillingHelper helper, OnConsumeListener listener,
			List purchases, List results) {
		this.helper=helper;
		this.listener = listener;
		this.purchases = purchases;
		this.results = results;
	}

	@Override
	public void run() {
		listener.onConsumeFinished((Purchase) this.purchases.get(0), (IabResult) this.results.get(0));
	}
}
