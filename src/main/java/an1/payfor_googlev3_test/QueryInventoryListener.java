/*
 * Inventory callback. After a successful query it sets activity.paymentInProgress from whether a
 * premium purchase is held. If a gas purchase is held, it starts consuming it through
 * consumeAsync. A failed query is logged and changes nothing.
 */
package an1.payfor_googlev3_test;

import app.totalset.Logger;

class QueryInventoryListener implements OnInventoryListener {
	
	final PayForAct_googlev3 activity;
	
	QueryInventoryListener(PayForAct_googlev3 activity) {
		this.activity=activity;
	}
	public void onInventoryFinished(IabResult result, Inventory inventory) {
		Logger.getInstance()
				.log("PayForAct_google_show", "Query inventory finished.");
		if (result.isFailure()) {
			activity.logError("Failed to query inventory: " + result);
			return;
		}
		Logger.getInstance()
				.log("PayForAct_google_show", "Query inventory was successful.");
		activity.paymentInProgress = inventory.hasPurchase("premium");
		Logger.getInstance().log(
				"PayForAct_google_show",
				"User is "
						+ (activity.paymentInProgress ? "PREMIUM" : "NOT PREMIUM"));
		if (inventory.hasPurchase("gas")) {
			Logger.getInstance().log("PayForAct_google_show",
					"We have gas. Consuming it.");
			activity.billingHelper.consumeAsync(
					inventory.getPurchase("gas"),
					activity.consumeListener);
			// Returning here skips the closing log, so that log appears only when no gas is owned.
			return;
		}
		Logger.getInstance()
				.log("PayForAct_google_show",
						"Initial inventory query finished; enabling main UI.");
	}
}
