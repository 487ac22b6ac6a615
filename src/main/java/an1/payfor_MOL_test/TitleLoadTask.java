/*
 * Fetches the item list for activity.cashFlow through PayApi.requestCashFlowItems and stores it on
 * the activity. It keeps parallel amount, item code and lpoint arrays, the currency and coin name,
 * and a title of the form gameName(serverName), such as "Game(S1)". After a successful parse it
 * builds a PayItemAdapter sized to the item count and posts message 102, so onMessage shows the
 * title and the grid. The busy flag and loading view are set before the request and cleared after
 * it, whether it fails or succeeds.
 */
package an1.payfor_MOL_test;

import app.miderel.LoadingHandler;
import app.totalset.GlobalConfig;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TitleLoadTask extends LoadingHandler {

	final PayForAct_MOL_PW activity;

	TitleLoadTask(PayForAct_MOL_PW activity, Context context, View view) {
		super(context, view);
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
	}

	@Override
	public void execute(Handler handler) {
		activity.busy=true;
		activity.messageHandler
				.obtainMessage(104, 1, 0).sendToTarget();
		activity.logStep("title data");
		PayApi payApi = new PayApi();
		int nRet = payApi.requestCashFlowItems(activity, handler,
				activity.cashFlow, GlobalConfig.gameCode,
				GlobalConfig.serverCode, GlobalConfig.packageName);
		if (nRet == 0) {
			JSONObject jsonObject = payApi.getResponse();
			try {
				JSONArray cashFlowItemArray = jsonObject
						.getJSONArray("cashFlowItemArray");

				// All three arrays share the JSON array's length, so each index stays one item.
				activity.amounts = new String[cashFlowItemArray.length()];
				activity.itemCodes = new String[cashFlowItemArray.length()];
				activity.lpoints = new String[cashFlowItemArray.length()];
				activity.currency = jsonObject.getString("currency");
				activity.coinName = jsonObject.getString("coinname");
				activity.pageTitle = new StringBuilder().append(
						jsonObject.getString("gameName")).append("(").append(
						jsonObject.getString("serverName")).append(")")
						.toString();

				for (int i = 0; i < cashFlowItemArray.length(); i++) {
					JSONObject jsonItem = cashFlowItemArray.getJSONObject(i);
					activity.amounts[i] = jsonItem.getString("amount");
					activity.itemCodes[i] = jsonItem.getString("itemCode");
					activity.lpoints[i] = jsonItem.getString("lpoint");
				}

				activity.itemAdapter = new PayItemAdapter(activity);
				activity.itemAdapter.setCount(cashFlowItemArray.length());

				activity.messageHandler
						.obtainMessage(102)
						.sendToTarget();
			} catch (JSONException e) {
				// On a parse error no 102 is posted and the arrays may be only partly filled. The
				// loading state below is still cleared.
				e.printStackTrace();
				
			}
		} 
		activity.messageHandler
		        .obtainMessage(104, 0, 0)
		        .sendToTarget();
		activity.busy=false;
	}

	@Override
	public void onTaskMessage(Message msg) {}
}
