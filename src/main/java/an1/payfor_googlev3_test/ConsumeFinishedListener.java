/*
 * Consume callback that only logs, with no state changes. It records the purchase and result, then
 * logs success when the response is 0 or passes the result to activity.logError otherwise, and
 * finally logs the end of the flow.
 */
package an1.payfor_googlev3_test;

import app.totalset.Logger;

class ConsumeFinishedListener implements OnConsumeListener {

	final PayForAct_googlev3 activity;

	ConsumeFinishedListener(PayForAct_googlev3 activity) {
		this.activity = activity;
	}

	public void onConsumeFinished(Purchase purchase, IabResult result) {
		Logger.getInstance().log(
				"PayForAct_google_show",
				"Consumption finished. Purchase: " + purchase
						+ ", result: " + result);
		if (result.isSuccess()) {
			Logger.getInstance().log("PayForAct_google_show",
					"Consumption successful. Provisioning.");
		} else {
			activity.logError("Error while consuming: " + result);
		}
		Logger.getInstance().log("PayForAct_google_show", "End consumption flow.");
	}
}
