/*
 * Turns server JSON strings into plain lists and strings for the payment screens. Each method
 * parses its own input and overwrites the shared json field. On a JSONException it prints the
 * trace and returns what it had built so far. Keys read with optString or optInt yield "" or 0
 * when missing, but keys read with getString or getJSONObject throw and cut the result short. Most
 * results are positional, so callers read each field by its index.
 */
package app.device;

import an1.payfor_mycard_model.MycardIngame_mobile_DJ_model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {
	private JSONObject json = null;

	/**
	 * Returns null if the input isn't a JSON object, an empty list if cashFlowItemArray is
	 * missing, and a partial list if an element isn't an object. Keys are case-sensitive:
	 * "ItemCode" and "PaymentType" are capitalised, and the rest are lowercase. For example, an
	 * item {"amount":50} gives a model with amount 50, lpoint 0 and empty strings elsewhere.
	 */
	public List parseCashFlowItems(String jsonFile) {
		List productItemList = null;
		try {

			json = new JSONObject(jsonFile);
			productItemList = new ArrayList();
			JSONObject itemsJson = new JSONObject(jsonFile);
			JSONArray productItemArray = new JSONArray(
					itemsJson.getString("cashFlowItemArray"));

			if (productItemArray != null && productItemArray.length() > 0) {
				for (int i = 0; i < productItemArray.length(); i++) {
					JSONObject jsonItem = productItemArray.getJSONObject(i);
					MycardIngame_mobile_DJ_model curProductItem = new MycardIngame_mobile_DJ_model();
					curProductItem.setAmount(jsonItem.optInt("amount"));
					curProductItem.setItemCode(jsonItem.optString("ItemCode"));

					curProductItem.setLpoint(jsonItem.optInt("lpoint"));
					curProductItem.setPaymentType(jsonItem.optString("PaymentType"));

					curProductItem.setCoinName(jsonItem.optString("coinname"));
					curProductItem.setCurrency(jsonItem.optString("currency"));

					curProductItem.setDesc(jsonItem.optString("desc"));

					productItemList.add(curProductItem);
				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return productItemList;

	}

	/**
	 * Holds t, ck, lpoint, passport and siteCode at indexes 0 to 4, all as strings. Invalid JSON
	 * leaves the list empty, not five blanks.
	 */
	public ArrayList parseTokenFields(String jsonFile) {
		ArrayList tokenFields = new ArrayList();
		try {
			json = new JSONObject(jsonFile);
			tokenFields.add(0, json.optString("t"));
			tokenFields.add(1, json.optString("ck"));
			tokenFields.add(2, json.optString("lpoint"));
			tokenFields.add(3, json.optString("passport"));
			tokenFields.add(4, json.optString("siteCode"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tokenFields;

	}

	/**
	 * Holds clientID, productName, amount, currency and lpOrderID at indexes 0 to 4; amount is
	 * read as a string. Invalid JSON gives an empty list.
	 */
	public ArrayList parseClientFields(String jsonFile) {
		ArrayList clientFields = new ArrayList();
		try {
			json = new JSONObject(jsonFile);
			clientFields.add(0, json.optString("clientID"));
			clientFields.add(1, json.optString("productName"));
			clientFields.add(2, json.optString("amount"));
			clientFields.add(3, json.optString("currency"));
			clientFields.add(4, json.optString("lpOrderID"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return clientFields;
	}

	/**
	 * Always returns exactly two entries. On invalid JSON, index 0 is "" and index 1 is null,
	 * because authCode keeps its initial value.
	 */
	public ArrayList parseAuthCode(String jsonFile) {
		ArrayList authFields = new ArrayList();
		String authCode = null;
		String sandBoxMode = null;
		try {
			JSONObject authJson = new JSONObject(jsonFile);
			authCode = authJson.optString("authCode");

			sandBoxMode = new JSONObject(jsonFile).optString("sandBoxMode");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// sandBoxMode "true" stores "0", "false" stores "1" and anything else "" at position 0.
		// The authCode goes at position 1.
		if ("true".equals(sandBoxMode)) {
			authFields.add(0, "0");
		} else if ("false".equals(sandBoxMode)) {
			authFields.add(0, "1");
		} else {
			authFields.add(0, "");
		}

		authFields.add(1, authCode);
		return authFields;
	}

	/**
	 * Index i holds the payTypeName of element i. The first element that isn't an object ends the
	 * loop and keeps the earlier names.
	 */
	public ArrayList parsePayTypeNames(String jsonFile) {
		ArrayList payTypeNames = new ArrayList();
		try {

			json = new JSONObject(jsonFile);
			JSONArray payTypeArray = new JSONArray(
					json.getString("payTypeArray"));

			if (payTypeArray != null && payTypeArray.length() > 0) {
				for (int i = 0; i < payTypeArray.length(); i++) {
					JSONObject jsonItem = payTypeArray.getJSONObject(i);

					payTypeNames.add(i, jsonItem.optString("payTypeName"));
				}

			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return payTypeNames;
	}

	/**
	 * Reads the same payTypeArray as parsePayTypeNames but takes PaymentType. The two lists line
	 * up by index when both parse fully.
	 */
	public ArrayList parsePaymentTypes(String jsonFile) {
		ArrayList paymentTypes = new ArrayList();
		try {

			json = new JSONObject(jsonFile);
			JSONArray payTypeArray = new JSONArray(
					json.getString("payTypeArray"));

			if (payTypeArray != null && payTypeArray.length() > 0) {
				for (int i = 0; i < payTypeArray.length(); i++) {
					JSONObject jsonItem = payTypeArray.getJSONObject(i);

					paymentTypes.add(i, jsonItem.optString("PaymentType"));
				}

			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return paymentTypes;
	}

	/**
	 * For example, gameName "A" with serverName "S1" gives "A S1". If either value is empty,
	 * missing or the text "null", the result is "". If the input isn't valid JSON, the result is
	 * null.
	 */
	public String parseGameName(String jsonFile) {
		String gameName = null;
		try {
			json = new JSONObject(jsonFile);
			String name = json.optString("gameName");
			String serverName = json.optString("serverName");
			boolean nullFlag = (("".equals(name) || "null".equals(name)) || ("".equals(serverName) || "null"
					.equals(serverName)));
			if (nullFlag == false) {
				gameName = name + " " + serverName;
			} else {
				gameName = "";
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return gameName;
	}
}
