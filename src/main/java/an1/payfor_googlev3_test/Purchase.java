/*
 * Parses purchase data JSON for productId and purchaseToken. BillingHelper keys the inventory by
 * the sku and passes the token to consumePurchase. A missing key throws JSONException.
 */
package an1.payfor_googlev3_test;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase, as the billing service describes it: its purchase data JSON and signature.
 */
public class Purchase {
	String sku;
	String token;

	public Purchase(String purchaseData, String signature) throws JSONException {
		JSONObject json = new JSONObject(purchaseData);
		sku = json.getString("productId");
		token = json.getString("purchaseToken");
	}

	public String getSku() {
		return sku;
	}
}
