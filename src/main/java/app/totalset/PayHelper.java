/*
 * Groups payment helpers: it builds the cash-flow item address from GlobalConfig, shows result
 * dialogs, starts result polling, checks readiness and connectivity, and turns the cash-flow JSON
 * into ContentItem entries. The choice of constructor matters: checkPayReady needs the Context
 * one, while startPolling needs the Handler one, because PayPollTask sends its outcome to that
 * handler.
 */
package app.totalset;

import an1.example.testfacec.R;
import app.evlelin.use.ContentItem;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayHelper {
	public static String noteKey = "noting";

	public static boolean showPositive = true;

	public static String lastKey;

	public static String levelKey = "splevelkey";

	public static String stringKey = "spistring";

	public static String boolKey = "spboolean";

	public static String keyIdKey = "keyid";
	Context context;
	Handler handler;

	public PayHelper() {
	}

	public PayHelper(Context context) {
		this.context = context;
	}

	public PayHelper(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Returns null unless GlobalConfig.isPayReady is set; the cash flow and the codes are inserted
	 * as-is, without URL encoding.
	 */
	public String buildCashFlowUrl(String cashFlow) {

		String target = null;
		if (GlobalConfig.isPayReady) {
			target = "http://appsmobile.portal.example/store/mobile/dict/mobile_store_cashFlow_items.jsp?"
					+ "cashFlow=" + cashFlow + "&gameCode="
					+ GlobalConfig.gameCode + "&serverCode="
					+ GlobalConfig.serverCode + "&packageName="
					+ GlobalConfig.packageName + "&payTag=payGpointAndLpoint";
		}
		return target;
	}

	/**
	 * Mode 0 takes a String[] of title and message, mode 1 an int[] of two string resource ids;
	 * other modes show nothing.
	 */
	public void showResultDialog(Context context, int modeCode, Object datas) {
		switch (modeCode) {
		case 0:
			String targets[] = (String[]) datas;
			new showdialog(context, targets[0], targets[1]);
			break;
		case 1:
			int target[] = (int[]) datas;
			new showdialog(context, target[0], target[1]);

			break;
		}

	}

	// polls the payment result every second, starting after one second
	public void startPolling(String url, List params) {
		Timer timer = new Timer();
		TimerTask task = new PayPollTask(this, url, params);
		timer.schedule(task, 1000, 1000);
	}

	/**
	 * Shows the Error_001 dialog through the stored context and returns false when payment is not
	 * ready.
	 */
	public boolean checkPayReady() {
		if (!GlobalConfig.isPayReady) {
			new showdialog(context, R.string.Error_001, R.string.Error_001_w);
			return false;
		}
		return true;
	}

	public boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if (networkInfo != null) {
			return networkInfo.isAvailable();
		}
		return false;
	}

	/**
	 * Keys are keyIdKey plus the array index, so three items give keyid0, keyid1 and keyid2. On a
	 * JSONException the map is null, yet GlobalConfig.currency is still set to whatever was read;
	 * for example, a missing item array leaves currency parsed but returns null.
	 */
	public HashMap parseCashFlowItems(String jsonStr) {
		HashMap map = new HashMap();
		String currency = null;
		try {
			JSONObject json = new JSONObject(jsonStr);
			String coinName = json.getString("coinname");
			currency = json.getString("currency");
			JSONArray itemsArray = json.getJSONArray("cashFlowItemArray");
			for (int i = 0; i < itemsArray.length(); i++) {
				JSONObject jsonItem = itemsArray.getJSONObject(i);
				String amount = jsonItem.getString("amount");
				String gameGold = jsonItem.getString("gameGold");
				String itemCode = jsonItem.getString("itemCode");
				String lpoint = jsonItem.getString("lpoint");

				ContentItem ci = new ContentItem(keyIdKey + i, itemCode,
						amount, currency, gameGold, coinName, lpoint);
				map.put(keyIdKey + i, ci);

			}
		} catch (JSONException e) {
			e.printStackTrace();
			map = null;
		}

		GlobalConfig.currency = currency;

		return map;
	}

}
