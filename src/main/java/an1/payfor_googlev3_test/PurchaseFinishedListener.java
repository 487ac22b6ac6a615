/*
 * Purchase callback for the billing activity. A failed result is logged and ends the call. On
 * success it branches on the purchase: a null purchase posts what 4 with the Error_005 resource
 * pair. SKU gas is consumed at once through consumeAsync with activity.consumeListener, and SKU
 * premium shows a thank-you alert and sets paymentInProgress.
 */
package an1.payfor_googlev3_test;

import an1.example.testfacec.R;
import app.totalset.Logger;

class PurchaseFinishedListener implements OnPurchaseListener {

	final PayForAct_googlev3 activity;

	PurchaseFinishedListener(PayForAct_googlev3 activity) {
		this.activity = activity;
	}

	public void onPurchaseFinished(IabResult result, Purchase purchase) {
		Logger.getInstance().log(
				"PayForAct_google_show",
				"Purchase finished: " + result + ", purchase: "
						+ purchase);
		if (result.isFailure()) {
			activity.logError("Error purchasing: " + result);
			return;
		}
		Logger.getInstance().log("PayForAct_google_show", "Purchase successful.");
		// Any other SKU matches no branch and leaves only the success log.
		if (purchase == null) { // 说明未购买成功
			activity.uiHandler.obtainMessage(4, 0, 0,
					new int[] { R.string.Error_005, R.string.Error_005_w }).sendToTarget();
		} else if (purchase.getSku().equals("gas")) {
			Logger.getInstance().log("PayForAct_google_show",
					"Purchase is gas. Starting gas consumption.");
			activity.billingHelper.consumeAsync(purchase,
					activity.consumeListener);
		} else if (purchase.getSku().equals("premium")) {
			Logger.getInstance().log("PayForAct_google_show",
					"Purchase is premium upgrade. Congratulating user.");
			activity.showAlert("Thank you for upgrading to premium!");
			activity.paymentInProgress = true;
		}
	}
}
