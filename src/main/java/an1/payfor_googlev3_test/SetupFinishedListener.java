package an1.payfor_googlev3_test;

import an1.example.testfacec.R;
import app.totalset.Logger;

// Listener that's called when the billing setup finishes
class SetupFinishedListener implements OnSetupListener {

	final PayForAct_googlev3 activity;

	SetupFinishedListener(PayForAct_googlev3 activity) {
		this.activity = activity;
	}

	public void onSetupFinished(IabResult i) {
		Logger.getInstance().log("PayForAct_google_show", "Setup finished.");
		// On failure a what-4 message carries the error texts and no inventory query starts.
		if (!i.isSuccess()) {
			// Oh no, there was a problem.
			activity.uiHandler.obtainMessage(4,
					0, 0,
					new int[] { R.string.Error_008, R.string.Error_008_w })
					.sendToTarget();
			Logger.getInstance()
					.log("googleway", "启动不成功");
			return;
		}
		Logger.getInstance().log("googleway", "启动成功");

		// IAB is fully set up. Now, let's get an inventory of stuff we own.
		Logger.getInstance().log("PayForAct_google_show",
				"Setup successful. Querying inventory.");
		// Inventory is queried only after setup succeeds.
		activity.billingHelper
				.queryInventoryAsync(activity.inventoryListener);

	}
}
