/*
 * Consumes the purchase the user picked on a background thread, with no server round trip. It
 * posts what 2 with obj 0 first, reads the purchase JSON and signature at activity.lastIndex, and
 * consumes them through billingHelper. It then posts the deleteok string id, or deletenotok if
 * either exception is caught, and finishes with what 2 and obj 1.
 */
package an1.payfor_googlev3_test;

import an1.example.testfacec.R;

import java.util.ArrayList;

import org.json.JSONException;

class ConfirmConsumeThread extends Thread {
	
	final ConfirmDialogListener confirmListener;

	ConfirmConsumeThread(ConfirmDialogListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	public void run() {
		confirmListener.activity.uiHandler.obtainMessage(2, 1, 0,
				Integer.valueOf(0)).sendToTarget();
		// Both lists are read at the same lastIndex, so each purchase stays paired with its
		// signature; lastIndex is not changed here.
		String purchaseData = (String) ((ArrayList) confirmListener.activity.inventory
				.get("INAPP_PURCHASE_DATA_LIST")).get(confirmListener.activity.lastIndex);
		String sign = (String) ((ArrayList) confirmListener.activity.inventory
				.get("INAPP_DATA_SIGNATURE_LIST"))
				.get(confirmListener.activity.lastIndex);
		try {
			confirmListener.activity.billingHelper.consume(new Purchase(
					purchaseData, sign));
			confirmListener.activity.uiHandler.obtainMessage(2, 0,
					0,Integer.valueOf(R.string.an1_google_pop_dialog_deleteok)).sendToTarget();
		} catch (IabException e) {
			confirmListener.activity.uiHandler
					.obtainMessage(2,
							0, 0,
							Integer.valueOf(R.string.an1_google_pop_dialog_deletenotok)).sendToTarget();
			e.printStackTrace();
		} catch (JSONException e) {
			confirmListener.activity.uiHandler
					.obtainMessage(2,
							0, 0,
							Integer.valueOf(R.string.an1_google_pop_dialog_deletenotok)).sendToTarget();
			e.printStackTrace();
		}
		confirmListener.activity.uiHandler.obtainMessage(
				2,
				1, 0,
				Integer.valueOf(1)).sendToTarget();
	}
}
