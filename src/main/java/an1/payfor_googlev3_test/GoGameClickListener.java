/*
 * Parses a JSON object and keeps only its productId as sku. Bad JSON or a missing key throws
 * JSONException from the constructor.
 */
package an1.payfor_googlev3_test;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An item's details, as the billing service describes them in JSON.
 */
public class GoGameClickListener {
	String sku;

	public GoGameClickListener(String json) throws JSONException {
		sku = new JSONObject(json).getString("productId");
	}

	public String getSku() {
		return sku;
	}
}
