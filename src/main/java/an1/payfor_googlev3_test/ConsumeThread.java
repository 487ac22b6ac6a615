/*
 * Consumes the purchase chosen by index after the server confirms it. On a background thread it
 * posts what 2 with obj 0, reads the purchase data and signature at activity.lastIndex, clears
 * lastIndex, and posts both to the store callback with tag addpoint. A JSON reply with code 1 or
 * 100 leads to a local consume and a deleteok message, while any other integer code gives
 * deletenotok. The closing what 2 message with obj 1 is sent only when purchase data was found.
 */
package an1.payfor_googlev3_test;

import an1.example.testfacec.R;
import app.totalset.HttpHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class ConsumeThread extends Thread {
	
	final ConsumeDialogListener dialogListener;

	ConsumeThread(ConsumeDialogListener dialogListener) {
		this.dialogListener = dialogListener;
	}

	public void run() {
		dialogListener.activity.uiHandler.obtainMessage(2, 1,
				0, Integer.valueOf(0)).sendToTarget();
		String purchaseData = (String) ((ArrayList) dialogListener.activity.inventory
				.get("INAPP_PURCHASE_DATA_LIST")).get(dialogListener.activity.lastIndex);
		String sign = (String) ((ArrayList) dialogListener.activity.inventory
				.get("INAPP_DATA_SIGNATURE_LIST")).get(dialogListener.activity.lastIndex);
		// Cleared only after both reads, since they depend on it; another run needs a new item
		// click to set it again.
		dialogListener.activity.lastIndex = -1;
		if (purchaseData != null) {
			// 处理购买信息
			List<NameValuePair> params = new LinkedList<NameValuePair>();
			params.add(new BasicNameValuePair("purchaseData", purchaseData));
			params.add(new BasicNameValuePair("dataSignature", sign));
			params.add(new BasicNameValuePair("tag", "addpoint"));
			String postUrl = "https://billing.store.example/store/googlepay/callback.jsp";
			String queryResult = HttpHelper.getInstance().postForm(postUrl,
					params);
			JSONObject dataObjJSONObject;
			try {
				dataObjJSONObject = new JSONObject(queryResult);
				int codeindex = dataObjJSONObject.getInt("code");
				// Example: a reply of {"code":100} consumes the purchase, while {"code":2} only
				// posts deletenotok.
				if ((codeindex == 1) || (codeindex == 100)) {
					dialogListener.activity.billingHelper.consume(new Purchase(purchaseData,sign));
					dialogListener.activity.uiHandler.obtainMessage(2, 0,
							0, Integer.valueOf(R.string.an1_google_pop_dialog_deleteok)).sendToTarget();
				} else {
					dialogListener.activity.uiHandler.obtainMessage(2, 0,
							0, Integer.valueOf(R.string.an1_google_pop_dialog_deletenotok)).sendToTarget();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (IabException e) {
				e.printStackTrace();
			}
			dialogListener.activity.uiHandler.obtainMessage(2, 1,
					0, Integer.valueOf(1)).sendToTarget();
		}
	}

}
