/*
 * Reports completed payments to the AppsFlyer library: trackPaymentJson filters a result JSON down
 * to code 3000 and hands its fields to trackPayment, which sends one map event and two tracking
 * events.
 */
package app.totalset;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentTracker {
	/**
	 * Reports a payment to AppsFlyer when the result's code is "3000".
	 * 
	 * @param json
	 *            payment result JSON with code, passport, orderID and LPoint
	 */
	public static void trackPaymentJson(Context context, String json) {
		try {
			JSONObject jsonObj = new JSONObject(json);
			// optString coerces a present value to text, so a numeric 3000 also matches; fields
			// absent below become the text "null".
			String code = jsonObj.optString("code", null);
			if (code == null || (!code.equals("3000")))
				return;

			String passport = jsonObj.optString("passport", "null");
			String Lpoint = jsonObj.optString("LPoint", "null");
			String orderID = jsonObj.optString("orderID", "null");
			trackPayment(context, passport, orderID, Lpoint);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void trackPayment(Context context, String passport,
			String orderID, String Lpoint) {
		try {
			Map eventValue = new HashMap();
			eventValue.put("Lpoint", Lpoint);
			eventValue.put("userID", passport);
			eventValue.put("orderID", orderID);
			AppsFlyerLib.trackEvent(context, "paymentMap", eventValue);
			// The payment event value joins the three fields with '|', so p1, o9 and 100 give
			// "p1|o9|100".
			AppsFlyerLib.sendTrackingWithEvent(context, "payment", passport
					+ "|" + orderID + "|" + Lpoint);
			AppsFlyerLib.sendTrackingWithEvent(context, "LPoint", Lpoint);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
