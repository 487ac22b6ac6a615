/*
 * Runs a screen where a member buys coupon points through a card payment SDK, as a chain of HTTP
 * requests whose replies all come back through onResult and are told apart by their tag. onCreate
 * loads the item list, and the convert request for a chosen item returns five token fields that
 * feed the auth-code request. An auth code with its sandbox flag starts the SDK payment activity.
 * When onActivityResult sees a success, the stored authCode is confirmed with the server, and a
 * confirmed reply shows the message and sends device and payment details. The fields items,
 * selectedIndex, authCode and progressDialog carry state between these steps, so items must be
 * loaded before any index-based request runs.
 */
package app.cyrino;

import app.device.DeviceInfo;
import app.device.HttpTask;
import app.device.JsonParser;
import app.device.ResponseListener;
import an1.example.testfacec.R;
import an1.itemlist.DetailListAdapter;
import mellevia.popontop.part.staticDataForPop;
import an1.payfor_mycard_model.MycardIngame_mobile_DJ_model;
import app.totalset.GlobalConfig;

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
 * 会员充值点券 
 *
 */
public class MycardMember_mobile_DJ_Activity extends Activity
		implements ResponseListener {
	/**
	 * Every request except the install report passes it to HttpTask.showProgress and stores what
	 * comes back; it is dismissed only on the success paths of showItemList and of the convert,
	 * auth-code and pay-success replies.
	 */
	ProgressDialog progressDialog = null;

	private ListView listView;// 要充值的商品列表
	private Button backButton; // 返回按钮 
	private TextView titleText; // 标题 	
	/**
	 * Filled by the item-list reply and read by index in requestConvert, requestAuthCode and
	 * sendInstallInfo; each element is cast to MycardIngame_mobile_DJ_model, so an index outside
	 * the list throws.
	 */
	public List items; // 点券充值的道具列表
	private MyCardSDK paySdk; // 充值sdk

	/**
	 * Set from the auth-code reply and read again in onActivityResult, after the payment activity
	 * returns, to confirm the purchase.
	 */
	public String authCode;

	/* 记录要充值的商品索引 */
	public int selectedIndex;

	/** 道具点击动作监听器  */
	private View.OnClickListener clickListener = new MemberTagClickListener(this, this);

	/**
	 * 请求更換
	 */
	void requestConvert(int index) {
		// Sends only the chosen item's lpoint with the site code and passport; the index goes to
		// configure alongside the tag, and onResult passes the index it receives on to
		// requestAuthCode.
		List params = new ArrayList();
		params.add(new BasicNameValuePair("lpoint", String
				.valueOf(((MycardIngame_mobile_DJ_model) items.get(index)).getLpoint())));
		params.add(new BasicNameValuePair("siteCode", GlobalConfig.siteCode));
		params.add(new BasicNameValuePair("passport", staticDataForPop.getGameid()));
		HttpTask httpTask = new HttpTask();
		// With no network no task runs and no progress dialog shows; only a toast appears, and the
		// flow stops until the user acts again.
		if (httpTask.isNetworkAvailable(MycardMember_mobile_DJ_Activity.this)) {
			progressDialog = httpTask.showProgress(
					MycardMember_mobile_DJ_Activity.this, progressDialog);
			httpTask.configure("getMycardConvertMobile", params,
					"https://pay.vendor.example/openWeb/payListConvert.do?method=mycardConvertMobile", index);
			httpTask.setListener(this);
			httpTask.execute();
		} else {
			Toast.makeText(this, "網絡異常，請再次嘗試", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 显示返回信息
	 * 
	 * @param responseMsg
	 */
	private void showMessageDialog(String responseMsg) {
		// Inflates the custom layout so the server message fits in tv_msg; the negative button has
		// no listener and simply dismisses the dialog.
		LayoutInflater inflater = LayoutInflater.from(this);
		// 使用自定义布局
		View loadView = inflater.inflate(R.layout.mycard_dialog, null);
		TextView messageTextView = (TextView) loadView
				.findViewById(R.id.tv_msg);
		messageTextView.setText(responseMsg);
		new AlertDialog.Builder(this).setTitle("返回信息")
				.setView(loadView)
				.setPositiveButton("關閉",
						new MemberDialogClickListener(this))
				.setNegativeButton("取消", null).create().show();// 对话框创建完就显示
	}

	/**
	 * t, ck, lpoint, passport and siteCode come from the convert reply in that order, while
	 * paymentType and itemCode are read from items at index; payType is fixed and payGameLpoint is
	 * always sent as 0.
	 */
	private void requestAuthCode(String t, String ck, String lpoint, String passport, String siteCode, int index) {
		List params = new ArrayList();
		params.add(new BasicNameValuePair("lpoint", lpoint));
		params.add(new BasicNameValuePair("siteCode", siteCode));
		params.add(new BasicNameValuePair("passport", passport));
		params.add(new BasicNameValuePair("t", t));
		params.add(new BasicNameValuePair("ck", ck));
		params.add(new BasicNameValuePair("paymentType", String.valueOf(((MycardIngame_mobile_DJ_model) items.get(index)).getPaymentType())));
		params.add(new BasicNameValuePair("itemCode", String.valueOf(((MycardIngame_mobile_DJ_model) items.get(index)).getItemCode())));
		params.add(new BasicNameValuePair("packageName", GlobalConfig.packageName));
		params.add(new BasicNameValuePair("payType", "paytolpoint"));
		params.add(new BasicNameValuePair("gameCode", GlobalConfig.gameCode));
		params.add(new BasicNameValuePair("serverCode", GlobalConfig.serverCode));
		params.add(new BasicNameValuePair("payGameLpoint", "0"));
		HttpTask httpTask = new HttpTask();
		if (httpTask.isNetworkAvailable(MycardMember_mobile_DJ_Activity.this)) {
			progressDialog = httpTask.showProgress(
					MycardMember_mobile_DJ_Activity.this, progressDialog);
			httpTask.configure("getAuthCode", params,
					"https://pay.vendor.example/store/mycard/dj/getAuthCode_lp.jsp", index);
			httpTask.setListener(this);
			httpTask.execute();
			// Recorded only after the task starts, so sendInstallInfo later reports the item whose
			// auth code was requested; with no network selectedIndex keeps its old value.
			selectedIndex = index;
		} else {
			Toast.makeText(this, "網絡異常，請再次嘗試", Toast.LENGTH_SHORT).show();
		}
	}

	/** 显示游戏内点券充值类型列表 */
	private void showItemList(List items) {
		// An empty list leaves the adapter unset and the progress dialog showing; onResult only
		// calls this after its own size check.
		if (items.size() > 0) {
			DetailListAdapter itemListAdapter = new DetailListAdapter(this,
					items, clickListener);
			listView.setAdapter(itemListAdapter);
			itemListAdapter.notifyDataSetChanged();
			progressDialog.dismiss();
			/* 设置监听器 */
			listView.setOnItemClickListener(new MemberItemClickListener(this,
					itemListAdapter));
		}
	}

	private void initViews() {

		// Created here so the first showProgress call has a dialog to reuse; this is one reason
		// initViews must run before loadItemList, the other being that the list reply writes to
		// titleText and listView.
		progressDialog = new ProgressDialog(this);

		listView = (ListView) findViewById(R.id.lv_mycard);
		backButton = (Button) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.tv_paytitle);
		backButton.setOnClickListener(new MemberFinishClickListener(
				MycardMember_mobile_DJ_Activity.this));

	}

	/**
	 * Called only from onActivityResult with the stored authCode; its paySuccess reply leads to
	 * the result dialog.
	 */
	private void requestPaySuccess(String authCode) {
		List params = new ArrayList();
		params.add(new BasicNameValuePair("authCode", authCode));
		params.add(new BasicNameValuePair("language", "TW"));
		HttpTask httpTask = new HttpTask();
		if (httpTask.isNetworkAvailable(MycardMember_mobile_DJ_Activity.this)) {
			progressDialog = httpTask.showProgress(
					MycardMember_mobile_DJ_Activity.this, progressDialog);
			httpTask.configure("paySuccess", params,
					"https://pay.vendor.example/store/mycard/dj/paysuccess_lp.jsp?", 1000);
			httpTask.setListener(this);
			httpTask.execute();
		} else {
			Toast.makeText(this, "網絡異常，請再次嘗試", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * 发送安装与支付信息到服务器
	 */
	private void sendInstallInfo() {
		// Reports device details and the paid item, taken from items at selectedIndex, after a
		// confirmed payment. It shows no progress dialog, and onResult has no branch for its
		// jianTing tag, so its reply only causes a toast when it is empty, not JSON or not status
		// 200.
		String deviceid;
		String deviceType;
		String operText;
		String netType;
		String appVerson;
		String appVersonName;
		deviceid = new DeviceInfo().getAndroidId(this);
		deviceType = new DeviceInfo().getDeviceModel();
		operText = "android";
		netType = new DeviceInfo().getActiveNetworkType(this);
		String osVersion = new DeviceInfo().getOsVersion();

		appVerson = String.valueOf(new DeviceInfo().getVersionCode(this));
		appVersonName = new DeviceInfo().getVersionName(this);

		List params = new ArrayList();
		// adv_code is sent empty, and server comes from staticDataForPop, while the other requests
		// take serverCode from GlobalConfig.
		params.add(new BasicNameValuePair("adv_code", ""));
		params.add(new BasicNameValuePair("game", GlobalConfig.gameCode));
		params.add(new BasicNameValuePair("server", staticDataForPop.getServerCode()));
		params.add(new BasicNameValuePair("packagename",
				GlobalConfig.packageName));
		params.add(new BasicNameValuePair("device_id", deviceid));
		params.add(new BasicNameValuePair("language", "TW"));
		params.add(new BasicNameValuePair("device_os", operText));
		params.add(new BasicNameValuePair("device_type", deviceType));
		params.add(new BasicNameValuePair("net_type", netType));
		params.add(new BasicNameValuePair("op_version", osVersion));

		// 监听 字段
		params.add(new BasicNameValuePair("pay_item", String
				.valueOf(((MycardIngame_mobile_DJ_model) items.get(selectedIndex))
						.getItemCode())));
		params.add(new BasicNameValuePair("pay_money", String
				.valueOf(((MycardIngame_mobile_DJ_model) items.get(selectedIndex))
						.getPayMoney())));
		params.add(new BasicNameValuePair("cashFlow", "MycardADSL_mobile_DJ"));

		params.add(new BasicNameValuePair("app_version", appVerson));
		params.add(new BasicNameValuePair("app_version_name", appVersonName));
		HttpTask httpInstallTask = new HttpTask();
		if (httpInstallTask.isNetworkAvailable(MycardMember_mobile_DJ_Activity.this)) {
			httpInstallTask.configure("jianTing", params,
					"https://stats.vendor.example/mobileadv.do?method=installAndPayInfo", 1000);
			httpInstallTask.setListener(this);
			httpInstallTask.execute();
		} else {
			Toast.makeText(this, "網絡異常，請再次嘗試", Toast.LENGTH_SHORT).show();
		}

	}

	/** 加载点券类型列表 */
	public void loadItemList() {
		// Asks for the items of this cash flow; the reply's game name sets the title, and with
		// code 003 its items replace the list.
		List params = new ArrayList();
		params.add(new BasicNameValuePair("cashFlow", "MycardMember_mobile_DJ"));
		params.add(new BasicNameValuePair("gameCode", GlobalConfig.gameCode));
		params.add(new BasicNameValuePair("serverCode", GlobalConfig.serverCode));
		params.add(new BasicNameValuePair("packageName",
				GlobalConfig.packageName));
		params.add(new BasicNameValuePair("language",
				"TW"));
		// 当前设备
		params.add(new BasicNameValuePair("lp_device", "android"));
		HttpTask httpTask = new HttpTask();
		if (httpTask.isNetworkAvailable(MycardMember_mobile_DJ_Activity.this)) {
			progressDialog = httpTask.showProgress(
					MycardMember_mobile_DJ_Activity.this, progressDialog);
			httpTask.configure("getMycardIngame_mobile_DJ_itemlist", params,
					"https://apps.vendor.example/store/mobile/dict/mobile_store_cashFlow_items.jsp?", 1000);
			httpTask.setListener(this);
			httpTask.execute();
		} else {
			Toast.makeText(this, "網絡異常，請再次嘗試", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onResult(String response, int responseCode, String tag,
			int index) {

		Boolean sandboxMode = null;
		// Both an empty body and the literal text null count as failures, as does any status other
		// than 200; these checks run before the tag is read, so every request shares them.
		if ("".equals(response) || "null".equals(response)
				|| 200 != responseCode) {
			Toast.makeText(this, "請五秒后再嘗試！", Toast.LENGTH_SHORT).show();
			return;
		}
		JSONObject jsObject = null;

		try {
			jsObject = new JSONObject(response);
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(this, "請五秒后再嘗試！", Toast.LENGTH_SHORT).show();
			return;
		}
		// optString gives an empty string for a missing key, so a reply without code fails every
		// code comparison below and falls to a toast of msg followed by code, for example msg
		// Error and code 005 show Error005.
		String msg = jsObject.optString("msg").trim();
		String code = jsObject.optString("code").trim();
		/**
		 * 显示道具列表
		 */
		if (tag.equals("getMycardIngame_mobile_DJ_itemlist"))

		{
			// The title is set from the reply before the code check, so it changes even when the
			// list is rejected.
			titleText
					.setText(new JsonParser().parseGameName(response));
			if ("003".equals(code)) {
				items = new JsonParser().parseCashFlowItems(response);
				if (!"".equals(items) && items.size() > 0) {
					showItemList(items);
				} else {
					Toast.makeText(
							MycardMember_mobile_DJ_Activity.this,
							msg + code, Toast.LENGTH_SHORT).show();
				}

			} else {
				Toast.makeText(
						MycardMember_mobile_DJ_Activity.this,
						msg + code, Toast.LENGTH_SHORT).show();
			}
		} else if (tag.equals("getMycardConvertMobile"))

		{
			if ("004".equals(code)) {
				progressDialog.dismiss();
				// parseTokenFields must yield at least five entries, which become t, ck, lpoint,
				// passport and siteCode; the dialog is dismissed before requestAuthCode calls
				// showProgress again.
				ArrayList item_params = new JsonParser()
						.parseTokenFields(response);
				if (!"null".equals(item_params) && item_params.size() > 0) {
					requestAuthCode((String) item_params.get(0), (String) item_params.get(1),
							(String) item_params.get(2), (String) item_params.get(3),
							(String) item_params.get(4), index);
				} else {
					Toast.makeText(
							MycardMember_mobile_DJ_Activity.this,
							msg + code, Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(
						MycardMember_mobile_DJ_Activity.this,
						msg + code, Toast.LENGTH_SHORT).show();
			}
		} else if (tag.equals("getAuthCode"))

		{
			if ("011".equals(code)) {
				ArrayList item_params = new JsonParser()
						.parseAuthCode(response);
				// Position 0 is the sandbox flag and position 1 the auth code. "0" sends
				// sandboxMode = true and "1" sends false; any other value leaves sandboxMode null,
				// and it goes to the SDK like that.
				String sandboxFlag = (String) item_params.get(0);
				authCode = (String) item_params.get(1);
				if (!"null".equals(sandboxFlag) && sandboxFlag.length() > 0) {
					if ("0".equals(sandboxFlag)) {
						sandboxMode = true;
					} else if ("1".equals(sandboxFlag)) {
						sandboxMode = false;
					}
				} else {
					Toast.makeText(
							MycardMember_mobile_DJ_Activity.this,
							msg + code, Toast.LENGTH_SHORT).show();
				}
				// A missing auth code stops here before the SDK starts, even when the sandbox flag
				// was valid.
				if ("null".equals(authCode) || authCode.length() <= 0) {
					Toast.makeText(
							MycardMember_mobile_DJ_Activity.this,
							msg + code, Toast.LENGTH_SHORT).show();
					return;
				}
				progressDialog.dismiss();
				/* 启动 支付平台 SDK */
				paySdk.StartPayActivityForResult(sandboxMode, authCode);
			} else {
				Toast.makeText(
						MycardMember_mobile_DJ_Activity.this,
						msg + code, Toast.LENGTH_SHORT).show();
			}
		} else if (tag.equals("paySuccess"))

		{
			// On code 012 the message shows without the code and the install report follows; any
			// other code shows msg and code in the same dialog and sends nothing further.
			if ("012".equals(code)) {
				progressDialog.dismiss();
				showMessageDialog(msg);
				sendInstallInfo();
			} else {
				showMessageDialog(msg + code);
			}
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 9999 is handled; the result extra is parsed as JSON, and only
		// returnCode 1 together with payResult 3 leads to the pay-success request, so any other
		// pair shows the failure toast.
		if (requestCode == 9999) {
			if (Activity.RESULT_OK == resultCode) {
				String PaySDKResult = data.getStringExtra(Config.PaySDK_Result);
				JSONObject js = null;
				try {
					js = new JSONObject(PaySDKResult);
					if ("1".equals(js.optString("returnCode"))
							&& "3".equals(js.optString("payResult"))) {
						requestPaySuccess(authCode);
					} else {
						Toast.makeText(
								MycardMember_mobile_DJ_Activity.this, "交易失敗",
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					// A malformed result is only logged, and the user sees no message.
					e.printStackTrace();
				}

			} else {
				// 充值取消
				Toast.makeText(
						MycardMember_mobile_DJ_Activity.this, "取消交易",
						Toast.LENGTH_SHORT).show();
			}
		}

	}

	/** 生命周期函数 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must come before setContentView or Android throws; paySdk is built
		// before loadItemList so it exists by the time an auth-code reply arrives.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.mycardingame_mobile_dj);
		paySdk = new MyCardSDK(this);
		initViews();
		loadItemList();
	}

}
