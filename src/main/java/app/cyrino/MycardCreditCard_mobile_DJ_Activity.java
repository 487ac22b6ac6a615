/*
 * Drives an in-app purchase through an external payment SDK as a chain of HTTP calls, each sent by
 * HttpTask and answered in onResult, which picks the step from the request tag. Startup fetches
 * the game name, the payment-type radio buttons and an item list. Choosing an item leads to a
 * convert request, whose token fields feed an auth-code request, whose auth code launches the
 * SDK's pay activity. When onActivityResult reports success, the saved authCode is confirmed with
 * the server, and on its success code the device and purchase details are posted. The asynchronous
 * steps share state through fields: payItems, selectedIndex, authCode and the single
 * progressDialog that each request reuses.
 */
package app.cyrino;

import an1.example.testfacec.R;
import an1.itemlist.DetailListAdapter;
import an1.payfor_mycard_model.MycardIngame_mobile_DJ_model;
import app.device.DeviceInfo;
import app.device.HttpTask;
import app.device.JsonParser;
import app.device.ResponseListener;
import app.totalset.GlobalConfig;
import mellevia.popontop.part.staticDataForPop;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import tw.com.mycard.paymentsdk.MyCardSDK;
import tw.com.mycard.paymentsdk.baseLib.Config;

/**
 * Serves as the ResponseListener for every HttpTask it starts, so every server reply arrives in
 * onResult.
 */
public class MycardCreditCard_mobile_DJ_Activity extends Activity implements
		ResponseListener {
	ArrayList<String> itemList = new ArrayList<String>();
	private ListView listView;// 物品顯示列表
	private TextView titleView;
	/**
	 * Built in onCreate with this activity; the pay activity it starts reports back through
	 * onActivityResult.
	 */
	private MyCardSDK paySdk;
	/**
	 * Replaced by whatever HttpTask.showProgress returns at each request; it is dismissed only in
	 * onResult's success branches and in showItemList.
	 */
	ProgressDialog progressDialog = null;
	/**
	 * Set by requestAuthCode, and only when its request is actually sent; requestAdvInfo reads it
	 * later to pick the paid item from payItems.
	 */
	public int selectedIndex;
	private Button backButton;
	/**
	 * Kept from the auth-code reply so that onActivityResult can confirm it through
	 * requestPaySuccess once the SDK activity returns.
	 */
	public String authCode;
	/**
	 * Raw list of MycardIngame_mobile_DJ_model elements parsed from an item-list reply; the
	 * indexes used by requestConvert, requestAuthCode and requestAdvInfo all point into it, and
	 * any later item-list reply replaces it.
	 */
	public List payItems;
	/**
	 * The same listener is handed to every DetailListAdapter that showItemList builds.
	 */
	private View.OnClickListener clickListener = new CardTagClickListener(this, this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title must be removed before setContentView, because window features cannot be
		// requested once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);//去掉系统的顶部
		setContentView(R.layout.mycarphone_mobile_dj);
		paySdk = new MyCardSDK(this);
		initViews();
		// Starts the chain with an empty payment type; the reply is handled under the itemlist
		// tag, which also sets the title and builds the radio buttons.
		requestCashFlowItems("");//永遠為空
	}

	/**
	 * Must run before any reply arrives, since onResult writes to titleView and listView; it also
	 * creates the first ProgressDialog that showProgress is handed.
	 */
	private void initViews() {
		progressDialog = new ProgressDialog(this);
		listView = (ListView) findViewById(R.id.lv_mycard_content);// 列表顯示物品
		titleView = (TextView) findViewById(R.id.tv_paytitle);// 遊戲名稱
		backButton = (Button) findViewById(R.id.btn_back);// 標題上的返回按鈕
		backButton.setOnClickListener(new CardFinishClickListener(this));
	}

	/**
	 * 物品list獲取
	 */
	public void requestCashFlowItems(String paymentType) {
		List paramList = new ArrayList();
		paramList.add(new BasicNameValuePair("cashFlow", "MycardCreditCard_mobile_DJ"));
		paramList.add(new BasicNameValuePair("gameCode", GlobalConfig.gameCode));
		paramList.add(new BasicNameValuePair("serverCode", staticDataForPop.getServerCode()));
		paramList.add(new BasicNameValuePair("packageName", GlobalConfig.packageName));
		paramList.add(new BasicNameValuePair("paymentType", paymentType));
		paramList.add(new BasicNameValuePair("language", "TW"));
		paramList.add(new BasicNameValuePair("lp_device", "android"));
		HttpTask task = new HttpTask();
		// When no network is available nothing is sent and only a toast is shown, so onResult is
		// not reached for this request.
		if (HttpTask.isNetworkAvailable(this)) {
			progressDialog = task.showProgress(this, progressDialog);
			// This tag routes the reply to the onResult branch that also sets the title and radio
			// buttons; 1000 is passed as the index, and that branch does not read it.
			task.configure("getMycardATM_mobile_DJ_itemlist", paramList,
					"http://apps.shop.example/store/mobile/dict/mobile_store_cashFlow_items.jsp?", 1000);
			task.setListener(this);
			task.execute();
		} else {
			Toast.makeText(this, "網絡異常，請再次嘗試", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 物品list獲取(指定支付方式)
	 */
	public void requestOtherCashFlowItems(String paymentType) {
		List paramList = new ArrayList();
		paramList.add(new BasicNameValuePair("cashFlow", "MycardCreditCard_mobile_DJ"));
		paramList.add(new BasicNameValuePair("gameCode", GlobalConfig.gameCode));
		paramList.add(new BasicNameValuePair("serverCode", staticDataForPop.getServerCode()));
		paramList.add(new BasicNameValuePair("packageName", GlobalConfig.packageName));
		paramList.add(new BasicNameValuePair("paymentType", paymentType));
		paramList.add(new BasicNameValuePair("language", "TW"));
		paramList.add(new BasicNameValuePair("lp_device", "android"));
		HttpTask task = new HttpTask();
		if (HttpTask.isNetworkAvailable(this)) {
			progressDialog = task.showProgress(this, progressDialog);
			// Uses the same parameters as requestCashFlowItems, but this tag sends the reply to a
			// branch that only replaces payItems and the list, leaving the title and radio buttons
			// as they are.
			task.configure("getMycardATM_mobile_DJ_itemlist_other",
					paramList, "http://apps.shop.example/store/mobile/dict/mobile_store_cashFlow_items.jsp?", 1000);
			task.setListener(this);
			task.execute();
		} else {
			Toast.makeText(this, "網絡異常，請再次嘗試", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Posts the lpoint of the item at index in payItems, along with the site code and passport, so
	 * index must lie within payItems. The index is passed to configure, and the convert branch of
	 * onResult forwards the index it receives to requestAuthCode.
	 */
	void requestConvert(int index) {
		List paramList = new ArrayList();
		paramList.add(new BasicNameValuePair("lpoint", String.valueOf(((MycardIngame_mobile_DJ_model) payItems.get(index)).getLpoint())));
		paramList.add(new BasicNameValuePair("siteCode", GlobalConfig.siteCode));
		paramList.add(new BasicNameValuePair("passport", staticDataForPop.getGameid()));
		HttpTask task = new HttpTask();
		if (HttpTask.isNetworkAvailable(this)) {
			progressDialog = task.showProgress(this, progressDialog);
			task.configure("getMycardConvertMobile", paramList,
					"https://pay.shop.example/openWeb/payListConvert.do?method=mycardConvertMobile", index);
			task.setListener(this);
			task.execute();
		} else {
			Toast.makeText(this, "網絡異常，請再次嘗試", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Combines the five convert-reply fields with the chosen item's payment type and item code;
	 * payGameLpoint is always sent as "0".
	 */
	private void requestAuthCode(String token, String checkCode, String lpoint,
			String passport, String siteCode, int index) {
		List paramList = new ArrayList();
		paramList.add(new BasicNameValuePair("lpoint", lpoint));
		paramList.add(new BasicNameValuePair("siteCode", siteCode));
		paramList.add(new BasicNameValuePair("passport", passport));
		paramList.add(new BasicNameValuePair("t", token));
		paramList.add(new BasicNameValuePair("ck", checkCode));
		paramList.add(new BasicNameValuePair("paymentType", String.valueOf(((MycardIngame_mobile_DJ_model) payItems.get(index)).getPaymentType())));
		paramList.add(new BasicNameValuePair("itemCode", String.valueOf(((MycardIngame_mobile_DJ_model) payItems.get(index)).getItemCode())));
		paramList.add(new BasicNameValuePair("packageName", GlobalConfig.packageName));
		paramList.add(new BasicNameValuePair("payType", "paytolpoint"));
		paramList.add(new BasicNameValuePair("gameCode", GlobalConfig.gameCode));
		paramList.add(new BasicNameValuePair("serverCode", staticDataForPop.getServerCode()));// 伺服器號
		paramList.add(new BasicNameValuePair("payGameLpoint", "0"));// 支付使用的遊戲幣點數
		HttpTask task = new HttpTask();
		if (HttpTask.isNetworkAvailable(this)) {
			progressDialog = task.showProgress(this, progressDialog);
			task.configure("getAuthCode", paramList,
					"https://pay.shop.example/store/mycard/dj/getAuthCode_lp.jsp", index);
			task.setListener(this);
			task.execute();
			// Recorded only after the request is sent, so the later lookup in requestAdvInfo uses
			// the item actually being paid for.
			selectedIndex = index;
		} else {
			Toast.makeText(this, "網絡異常，請再次嘗試", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Sends the auth code kept from the getAuthCode step; the reply goes to the paySuccess branch
	 * of onResult.
	 */
	private void requestPaySuccess(String authCode) {
		List paramList = new ArrayList();
		paramList.add(new BasicNameValuePair("authCode", authCode));
		paramList.add(new BasicNameValuePair("language", "TW"));
		HttpTask task = new HttpTask();
		if (HttpTask.isNetworkAvailable(this)) {
			progressDialog = task.showProgress(this, progressDialog);
			task.configure("paySuccess", paramList,
					"https://pay.shop.example/store/mycard/dj/paysuccess_lp.jsp?", 1000);
			task.setListener(this);
			task.execute();
		} else {
			Toast.makeText(this, "網絡異常，請再次嘗試", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * payTypes holds the labels and paymentTypes holds the values at the same positions. The loop
	 * runs over payTypes, so paymentTypes needs at least as many entries. Buttons are appended to
	 * the group rather than replacing it.
	 */
	private void addPaymentRadioButtons(ArrayList<String> payTypes,
			ArrayList<String> paymentTypes) {
		RadioGroup rGroup = (RadioGroup) findViewById(R.id.an1_RadioGroup_web);//得到操作對象
		for (int i = 0; i < payTypes.size(); i++) {
			//對每一個grouplist都去設置一相對應畫面
			View convertView = LayoutInflater.from(this).inflate(R.layout.an1_myradiobutton_web, null);
			//映射得到radioButton的對象
			RadioButton rButton = (RadioButton) convertView;
			rButton.setText(payTypes.get(i));
			//在radioButton對象中綁定選中事件監聽器
			String tag = paymentTypes.get(i);
			rButton.setOnCheckedChangeListener(new CardCheckedChangeListener(this, tag));
			//將每一個radiobutton設置到視圖中
			rGroup.addView(rButton);
		}
	}

	/**
	 * onResult calls this only with a non-empty list; the progress dialog is dismissed once the
	 * adapter is bound.
	 */
	private void showItemList(List payItems) {
		if (payItems.size() > 0) {
			DetailListAdapter adapter = new DetailListAdapter(
					MycardCreditCard_mobile_DJ_Activity.this, payItems,clickListener);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			progressDialog.dismiss();
			listView.setOnItemClickListener(new CardItemClickListener(this, adapter));// 設置list相應的點擊事件
		}
	}

	/**
	 * 顯示返回信息對話框
	 */
	private void showMessageDialog(String payMessage) {
		View messagedialog = LayoutInflater.from(this).inflate(R.layout.mycard_dialog, null);
		TextView payMessageView = (TextView) messagedialog.findViewById(R.id.tv_msg);
		payMessageView.setText(payMessage);

		new AlertDialog.Builder(this).setTitle("返回信息")
				.setView(messagedialog)
				.setPositiveButton("關閉", new CardDialogClickListener(this))
				.setNegativeButton("取消", null).create().show();
	}

	/**
	 * A body that is empty, the literal "null" or not HTTP 200 only shows a retry toast. Otherwise
	 * msg and code are trimmed out of the JSON and the tag picks the step. Failure toasts print
	 * msg directly followed by code, so msg "error" with code "005" shows "error005".
	 */
	@Override
	public void onResult(String contentString, int statusCode, String tag,
			int index) {
		if (!"".equals(contentString) && !"null".equals(contentString)
				&& 200 == statusCode) {
			JSONObject jo = null;
			String msg = "";
			String code = "";
			try {
				// A body that is not a JSON object stops here with the same retry toast.
				jo = new JSONObject(contentString);
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(this, "請五秒后再嘗試！", Toast.LENGTH_SHORT).show();
				return;
			}
			msg = jo.optString("msg").trim();
			code = jo.optString("code").trim();
			if (tag.equals("getMycardATM_mobile_DJ_itemlist")) {
				String gameName = new JsonParser()
						.parseGameName(contentString);
				titleView.setText(gameName);
				// Only code "003" counts as success for an item list; any other code just shows
				// msg followed by code.
				if ("003".equals(code)) {
					ArrayList<String> payTypes = new JsonParser().parsePayTypeNames(contentString);
					ArrayList<String> paymentTypes = new JsonParser().parsePaymentTypes(contentString);
					if ("null".equals(payTypes) || payTypes.size() <= 0) {
						Toast.makeText(this, msg + code, Toast.LENGTH_SHORT).show();
					} else {
						if ("null".equals(paymentTypes) || paymentTypes.size() <= 0) {
							Toast.makeText(this, msg + code, Toast.LENGTH_SHORT).show();
						} else {
							// Radio buttons are added only when both the names list and the values
							// list have entries.
							addPaymentRadioButtons(payTypes, paymentTypes);
						}
					}
					// Items are parsed even when the radio buttons were skipped, so the list can
					// still appear without any payment types.
					payItems = new JsonParser().parseCashFlowItems(contentString);
					if ("null".equals(payItems) || payItems.size() <= 0) {
						Toast.makeText(this, msg + code, Toast.LENGTH_SHORT).show();
					} else {
						showItemList(payItems);
					}
				} else {
					Toast.makeText(this, msg + code, Toast.LENGTH_SHORT).show();
				}
			} else if (tag.equals("getMycardATM_mobile_DJ_itemlist_other")) {
				if ("003".equals(code)) {
					payItems = new JsonParser().parseCashFlowItems(contentString);
					if ("null".equals(payItems) || payItems.size() <= 0) {
						Toast.makeText(this, msg + code, Toast.LENGTH_SHORT).show();
					} else {
						showItemList(payItems);
					}
				} else {
					Toast.makeText(this, msg + code, Toast.LENGTH_SHORT).show();
				}
			} else if (tag.equals("getMycardConvertMobile")) {
				// On "004" the five parsed fields are passed in order as token, check code,
				// lpoint, passport and site code; fewer than five entries would throw
				// IndexOutOfBoundsException.
				if ("004".equals(code)) {
					progressDialog.dismiss();
					ArrayList<String> tokenFields = new JsonParser()
							.parseTokenFields(contentString);
					requestAuthCode(tokenFields.get(0), tokenFields.get(1),
							tokenFields.get(2), tokenFields.get(3),
							tokenFields.get(4), index);
				} else {
					Toast.makeText(this, "请求数据失败！" + code, Toast.LENGTH_SHORT)
							.show();
				}
			} else if (tag.equals("getAuthCode")) {
				JSONObject jobj;
				try {
					jobj = new JSONObject(contentString);
					code = jobj.optString("code").trim();// API 返回结果
					msg = jobj.optString("msg").trim();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if ("011".equals(code)) {
					progressDialog.dismiss();
					ArrayList<String> authFields = new JsonParser().parseAuthCode(contentString);
					// The auth code is stored in the field before the SDK starts, so that
					// onActivityResult can use it afterwards.
					authCode = authFields.get(1);
					// A first field of "0" gives mode true and any other value gives false; for
					// example, fields ["1", "abc"] start the SDK with mode false and auth code
					// "abc".
					Boolean mode = "0".equals(authFields.get(0)) ? true : false;
					if ("null".equals(authCode) || authCode.length() <= 0) {
						Toast.makeText(this, msg + code, Toast.LENGTH_SHORT).show();
					} else {
						paySdk.StartPayActivityForResult(mode, authCode);
					}
				} else {
					Toast.makeText(this, msg + code, Toast.LENGTH_SHORT).show();
				}
			} else if (tag.equals("paySuccess")) {
				// On "012" the dialog is shown and requestAdvInfo posts the purchase; any other
				// code only shows the dialog.
				if ("012".equals(code)) {
					progressDialog.dismiss();
					showMessageDialog(msg + code);
					requestAdvInfo();
				} else {
					showMessageDialog(msg + code);
				}
			}
		} else {
			Toast.makeText(this, "請五秒后再嘗試！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Posts device, app and purchase details after a confirmed payment. The item code and pay
	 * money come from the item at selectedIndex in payItems, so payItems must still be the list
	 * that index was chosen from. No progress dialog is shown, and onResult has no branch for the
	 * "jianTing" tag, so a 200 reply is parsed and then dropped.
	 */
	private void requestAdvInfo() {
		DeviceInfo deviceinfo = new DeviceInfo();
		String advCode = "";
		String game = GlobalConfig.gameCode;
		String server = staticDataForPop.getServerCode();
		String packagename = GlobalConfig.packageName;
		String device_id = deviceinfo.getAndroidId(MycardCreditCard_mobile_DJ_Activity.this);

		String language = "TW";

		String device_os = "android";
		String device_type = deviceinfo.getDeviceModel();
		String net_type = deviceinfo.getActiveNetworkType(MycardCreditCard_mobile_DJ_Activity.this);
		String op_version = deviceinfo.getOsVersion();

		String app_version = String.valueOf(DeviceInfo.getVersionCode(MycardCreditCard_mobile_DJ_Activity.this));
		String app_version_name = DeviceInfo.getVersionName(MycardCreditCard_mobile_DJ_Activity.this);

		List paramList = new ArrayList();
		paramList.add(new BasicNameValuePair("adv_code", advCode));
		paramList.add(new BasicNameValuePair("game", game));
		paramList.add(new BasicNameValuePair("server", server));
		paramList.add(new BasicNameValuePair("packagename", packagename));
		paramList.add(new BasicNameValuePair("device_id", device_id));
		paramList.add(new BasicNameValuePair("language", language));
		paramList.add(new BasicNameValuePair("device_os", device_os));
		paramList.add(new BasicNameValuePair("device_type", device_type));
		paramList.add(new BasicNameValuePair("net_type", net_type));
		paramList.add(new BasicNameValuePair("op_version", op_version));
		paramList.add(new BasicNameValuePair("pay_item", String.valueOf(((MycardIngame_mobile_DJ_model) payItems.get(selectedIndex)).getItemCode())));
		paramList.add(new BasicNameValuePair("pay_money", String.valueOf(((MycardIngame_mobile_DJ_model) payItems.get(selectedIndex)).getPayMoney())));
		paramList.add(new BasicNameValuePair("cashFlow", "MycardADSL_mobile_DJ"));
		paramList.add(new BasicNameValuePair("app_version", app_version));
		paramList.add(new BasicNameValuePair("app_version_name", app_version_name));

		HttpTask task = new HttpTask();
		if (HttpTask.isNetworkAvailable(this)) {
			task.configure("jianTing", paramList, "http://mobile.shop.example/mobileadv.do?method=installAndPayInfo",
					1000);
			task.setListener(this);
			task.execute();
		} else {
			Toast.makeText(this, "網絡異常，請再次嘗試", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 9999 is handled; results for any other request code are ignored.
		if (requestCode == 9999) {
			if (RESULT_OK == resultCode) {
				JSONObject json;
				try {
					// The SDK's result arrives as a JSON string extra; if it fails to parse, the
					// error is only logged and no toast is shown.
					json = new JSONObject(data
							.getStringExtra(Config.PaySDK_Result));
					String returnCode = json.optString("returnCode");
					String payResult = json.optString("payResult");
					// Only returnCode "1" together with payResult "3" counts as paid and triggers
					// the server confirmation; for example, returnCode "1" with payResult "2"
					// shows the failure toast.
					if ("1".equals(returnCode) && "3".equals(payResult)) {
						requestPaySuccess(authCode);
					} else {
						// 交易失敗
						Toast.makeText(this, "交易失敗", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// 取消交易
				Toast.makeText(this, "取消交易", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
