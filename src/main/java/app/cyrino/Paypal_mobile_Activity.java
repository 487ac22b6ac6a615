/*
 * Runs the PayPal purchase screen: onCreate builds the views and requests the item list, and every
 * server call goes through an HttpTask whose reply returns to onResult with a request tag and a
 * position. Tapping an item first asks whether this passport has paid before; code 2 goes straight
 * to submitConvert with the stored phone and email, any other code opens the contact dialog, which
 * then calls submitConvert. A code 6 reply to that order starts the PayPal service and
 * PaymentActivity, and onActivityResult sends the returned payment id to confirmPayment. A code 9
 * confirmation shows the result and reports the purchase. selectedIndex, lpOrderId, payerTel and
 * payerEmail carry state between these steps.
 */
package app.cyrino;

import an1.example.testfacec.R;
import an1.payfor_mycard_model.MycardIngame_mobile_DJ_model;
import an1.itemlist.DetailListAdapter;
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
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class Paypal_mobile_Activity extends Activity implements ResponseListener {
	private ListView listView;
	private Button backButton;
	private TextView titleView;
	private TextView descView;
	/**
	 * Shared wait dialog: reassigned from HttpTask.showProgress for the list and confirmation
	 * requests, and dismissed at the top of every onResult.
	 */
	ProgressDialog progressDialog = null;
	/**
	 * Item models parsed from the list reply; selectedIndex and the positions carried by requests
	 * index into it.
	 */
	public List items;
	int selectedIndex;
	/**
	 * Order id taken from the order reply; confirmPayment sends it with the PayPal payment id.
	 */
	public String lpOrderId;
	public String payerTel;
	public String payerEmail;

	/**
	 * One shared debounced listener serves every row button, so the one-second window spans all
	 * rows, not each row separately.
	 */
	private View.OnClickListener itemClickListener = new PaypalItemClickListener(this, this);

	/**
	 * Creates the server order for the item at _position: the item's pay money, the configured
	 * site, game and server codes, fixed currency and language values and the payer's phone and
	 * email are posted under the tag getMycardConvertMobile, and _position is passed through to
	 * onResult.
	 */
	final void submitConvert(int _position, String _tel, String _email) {

		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		NameValuePair pair = new BasicNameValuePair("passport", staticDataForPop.getGameid());
		pairs.add(pair);
		// items.get throws if _position is outside the list, so the item list must already be
		// loaded.
		pair = new BasicNameValuePair("money", String.valueOf(((MycardIngame_mobile_DJ_model) items.get(_position)).getPayMoney()));
		pairs.add(pair);
		pair = new BasicNameValuePair("siteCode", GlobalConfig.siteCode);
		pairs.add(pair);
		pair = new BasicNameValuePair("gameCode", GlobalConfig.gameCode);
		pairs.add(pair);
		pair = new BasicNameValuePair("serverCode", GlobalConfig.serverCode);
		pairs.add(pair);
		pair = new BasicNameValuePair("currency", "USD");
		pairs.add(pair);
		pair = new BasicNameValuePair("payType", "paytolpoint");
		pairs.add(pair);
		pair = new BasicNameValuePair("language", "TW");
		pairs.add(pair);
		pair = new BasicNameValuePair("tele", _tel);
		pairs.add(pair);
		pair = new BasicNameValuePair("email", _email);
		pairs.add(pair);

		HttpTask task = new HttpTask();
		Boolean isNetworkOk = task.isNetworkAvailable(this);

		// When offline nothing is sent and only a toast appears; the same holds for every request
		// below.
		if (isNetworkOk) {
			task.configure("getMycardConvertMobile", pairs,
					"https://pay.storehost.example/store/paypal/mobile/init_paypal.jsp", _position);
			task.setListener(this);
			task.execute();
		} else {
			Toast.makeText(this, "網絡異常，請再次嘗試！", Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * Binds the items to the list with the shared row-button listener and adds a row-tap listener
	 * that moves the highlight; an empty list leaves the view untouched.
	 */
	private void showItemList(List items) {
		if (items.size() > 0) {

			DetailListAdapter adapter = new DetailListAdapter(this, items, itemClickListener);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			progressDialog.dismiss();

			listView.setOnItemClickListener(new PaypalItemSelectListener(this, adapter));

		}

	}

	/**
	 * Looks views up in the layout set in onCreate, so it must run after setContentView.
	 */
	private void initViews() {
		progressDialog = new ProgressDialog(this);
		listView = (ListView) findViewById(R.id.lv_mycard);
		backButton = (Button) findViewById(R.id.btn_back);
		titleView = (TextView) findViewById(R.id.tv_paytitle);
		descView = (TextView) findViewById(R.id.tv_showdes);
		descView.setText("首次Paypal儲值的玩家，請聯絡客服進行確認加點喲~~");
		descView.setTextColor(R.color.red);
		Resources rs = getResources();
		// The color resource is resolved to a color value before being applied to the description.
		final int hongColor = rs.getColor(R.color.red);
		descView.setTextColor(hongColor);

		backButton.setOnClickListener(new PaypalBackClickListener(this));

	}

	/**
	 * Shows msg in the mycard_dialog layout; the close listener does nothing and cancel has none,
	 * so either button only dismisses it.
	 */
	private void showResultDialog(String msg) {
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.mycard_dialog, null);
		TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);

		tv_msg.setText(msg);

		new AlertDialog.Builder(this).setTitle("返回信息").setView(view).setPositiveButton("關閉", new PaypalDialogClickListener(this))
				.setNegativeButton("取消", null).create().show();

	}

	/**
	 * Asks for phone and email; on OK, PaypalPaymentDialogListener checks them and calls
	 * submitConvert, while cancel drops the purchase.
	 */
	private void showContactDialog() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.paypal_dialog, null);
		EditText tv_tel = (EditText) view.findViewById(R.id.tv_tel);

		EditText tv_email = (EditText) view.findViewById(R.id.tv_email);

		new AlertDialog.Builder(this).setTitle("請輸入驗證信息").setView(view)
				.setPositiveButton("确定", new PaypalPaymentDialogListener(this, tv_tel, tv_email))
				.setNegativeButton("取消", null).create().show();
	}

	/**
	 * Sends the PayPal payment id, lpOrderId and the passport under the tag paySuccess with the
	 * wait dialog shown; onResult ignores the position for this tag.
	 */
	private void confirmPayment(String id) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		NameValuePair pair = new BasicNameValuePair("passport", staticDataForPop.getGameid());
		pairs.add(pair);
		pair = new BasicNameValuePair("paymentID", id);
		pairs.add(pair);
		pair = new BasicNameValuePair("lpOrderId", lpOrderId);
		pairs.add(pair);

		HttpTask task = new HttpTask();
		Boolean isNetworkOk = task.isNetworkAvailable(this);
		if (isNetworkOk) {
			progressDialog = task.showProgress(this, progressDialog);
			task.configure("paySuccess", pairs,
					"https://pay.storehost.example/store/paypal/mobile/mobile_feeback_paypal.jsp?", 1000);
			task.setListener(this);
			task.execute();
		} else {
			Toast.makeText(this, "網絡異常，請再次嘗試！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Reports device details, app version and the paid item's code and money under the tag
	 * jianTing after a confirmed payment. It reads items.get(selectedIndex), so selectedIndex must
	 * still point at the paid item. onResult has no branch for this tag, so its reply only
	 * dismisses the dialog or toasts on error.
	 */
	private void reportAdvInstall() {

		DeviceInfo deviceInfo = new DeviceInfo();
		String deviceId = deviceInfo.getAndroidId(this);
		String device_type = deviceInfo.getDeviceModel();
		String network_type = deviceInfo.getActiveNetworkType(this);
		String op_version = deviceInfo.getOsVersion();
		String app_version = String.valueOf(deviceInfo.getVersionCode(this));
		String app_version_name = deviceInfo.getVersionName(this);

		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		NameValuePair pair = new BasicNameValuePair("adv_code", "");
		pairs.add(pair);
		pair = new BasicNameValuePair("game", GlobalConfig.gameCode);
		pairs.add(pair);
		pair = new BasicNameValuePair("server", staticDataForPop.getServerCode());
		pairs.add(pair);
		pair = new BasicNameValuePair("packagename", GlobalConfig.packageName);
		pairs.add(pair);
		pair = new BasicNameValuePair("device_id", deviceId);
		pairs.add(pair);
		pair = new BasicNameValuePair("language", "TW");
		pairs.add(pair);
		pair = new BasicNameValuePair("device_os", "android");
		pairs.add(pair);
		pair = new BasicNameValuePair("device_type", device_type);
		pairs.add(pair);
		pair = new BasicNameValuePair("net_type", network_type);
		pairs.add(pair);
		pair = new BasicNameValuePair("op_version", op_version);
		pairs.add(pair);
		pair = new BasicNameValuePair("pay_item", String.valueOf(((MycardIngame_mobile_DJ_model) items.get(selectedIndex))
				.getItemCode()));
		pairs.add(pair);
		pair = new BasicNameValuePair("pay_money", String.valueOf(((MycardIngame_mobile_DJ_model) items.get(selectedIndex))
				.getPayMoney()));
		pairs.add(pair);
		pair = new BasicNameValuePair("cashFlow", "MycardADSL_mobile_DJ");
		pairs.add(pair);
		pair = new BasicNameValuePair("app_version", app_version);
		pairs.add(pair);
		pair = new BasicNameValuePair("app_version_name", app_version_name);
		pairs.add(pair);

		HttpTask task = new HttpTask();

		Boolean isNetworkOk = task.isNetworkAvailable(this);
		if (isNetworkOk) {
			task.configure("jianTing", pairs, "http://mobile160116.storehost.example/mobileadv.do?method=installAndPayInfo",
					1000);
			task.setListener(this);
			task.execute();
		} else {
			Toast.makeText(this, "網絡異常，請再次嘗試", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Links the startActivityForResult call for PaymentActivity to its result in onActivityResult.
	 */
	private static final int REQUEST_CODE_PAYMENT = 1;

	/**
	 * Starts PayPalService in the live environment with the client id from the order reply, then
	 * returns 1.
	 */
	public int startPayPalService(String clientId) {
		// Configuring PayPal, use live environment.
		PayPalConfiguration config = new PayPalConfiguration().environment("live")
				.clientId(clientId);
		// Start PayPal Service.
		Intent intent = new Intent(this, PayPalService.class);
		intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
		startService(intent);
		return 1;
	}

	/**
	 * Handles only the payment request: on OK the confirmation's nested response id goes to
	 * confirmPayment, and a null confirmation does nothing; cancel, invalid configuration and
	 * other codes only toast.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_PAYMENT) {
			if (resultCode == Activity.RESULT_OK) {
				PaymentConfirmation confirm = data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
				if (confirm != null) {
					try {
						JSONObject rootData = new JSONObject(confirm.toJSONObject().toString(4));
						// The response member is read back as text and parsed again to reach its
						// id; a missing id throws and is only logged.
						JSONObject paymentData = new JSONObject(rootData.optString("response"));
						confirmPayment(paymentData.getString("id"));
					} catch (JSONException e) {
						Log.e("TAG", "an extremely unlikely failure occurred: ", e);
					}
				}
			}

			else if (resultCode == Activity.RESULT_CANCELED) {
				Toast.makeText(this, "取消操作", Toast.LENGTH_SHORT).show();
			} else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
				Toast.makeText(this, "一个无效PayPalConfiguration", Toast.LENGTH_SHORT).show();
				Log.i("TAG", "一个无效的或者PayPalConfiguration提交付款。请参阅文档");
			} else {
				Toast.makeText(this, "操作失敗！", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The title feature and flags must be set before setContentView, and the views must exist
		// before the list reply reaches onResult.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.mycardingame_mobile_dj);
		initViews();
		requestItemList();
	}

	/**
	 * Asks for the Paypal_mobile item list under the tag getMycardIngame_mobile_DJ_itemlist with
	 * the wait dialog shown; onResult then fills items.
	 */
	public void requestItemList() {

		List<NameValuePair> pairs = new ArrayList<NameValuePair>();

		NameValuePair pair = new BasicNameValuePair("cashFlow", "Paypal_mobile");
		pairs.add(pair);
		pair = new BasicNameValuePair("gameCode", GlobalConfig.gameCode);
		pairs.add(pair);
		pair = new BasicNameValuePair("serverCode", GlobalConfig.serverCode);
		pairs.add(pair);
		pair = new BasicNameValuePair("packageName", GlobalConfig.packageName);
		pairs.add(pair);
		pair = new BasicNameValuePair("language", "TW");
		pairs.add(pair);
		pair = new BasicNameValuePair("lp_device", "android");
		pairs.add(pair);

		HttpTask task = new HttpTask();
		Boolean isNetworkOk = task.isNetworkAvailable(this);

		if (isNetworkOk) {
			progressDialog = task.showProgress(this, progressDialog);
			task.configure("getMycardIngame_mobile_DJ_itemlist", pairs,
					"http://appsmobile.storehost.example/store/mobile/dict/mobile_store_cashFlow_items.jsp?", 1000);
			task.setListener(this);
			task.execute();

		} else {

			Toast.makeText(this, "網絡異常，請再次嘗試！", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Sends only the passport under the tag getisPaySuccessBefore; the position is passed through
	 * so onResult can hand it to submitConvert.
	 */
	public void checkPaySuccessBefore(int position) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		NameValuePair pair = new BasicNameValuePair("passport", staticDataForPop.getGameid());
		pairs.add(pair);

		HttpTask task = new HttpTask();
		Boolean isNetworkOk = task.isNetworkAvailable(this);

		if (isNetworkOk) {
			task.configure("getisPaySuccessBefore", pairs,
					"https://pay.storehost.example/store/paypal/mobile/isPaySuccessBefore.jsp?", position);
			task.setListener(this);
			task.execute();
		} else {

			Toast.makeText(this, "網絡異常，請再次嘗試！", Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * Routes every HttpTask reply by tag_request. An empty or "null" body, a status other than
	 * 200, or unparsable JSON only toasts. msg and code are read as trimmed strings; missing keys
	 * give empty strings.
	 */
	@Override
	public void onResult(String result, int statusCode, String tag_request, int position) {
		// Any reply, failed or not, ends the wait shown for the item list or the confirmation.
		progressDialog.dismiss();
		if ("".equals(result) || "null".equals(result) || 200 != statusCode) {
			Toast.makeText(this, "请求错误！", Toast.LENGTH_SHORT).show();
		} else {

			JSONObject rootData = null;
			try {
				rootData = new JSONObject(result);
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(this, "请求错误！", Toast.LENGTH_SHORT).show();
				return;
			}
			String msg = rootData.optString("msg").trim();
			String code = rootData.optString("code").trim();

			if (tag_request.equals("getMycardIngame_mobile_DJ_itemlist")) {

				JsonParser item_parser = new JsonParser();
				// The title is set before the code is checked, so it appears even when the list is
				// refused.
				titleView.setText(item_parser.parseGameName(result));

				// Only code 003 with a non-empty parse fills the list; otherwise msg and code are
				// toasted together, e.g. msg "x" and code "004" show "x004".
				if ("003".equals(code)) {

					items = (new JsonParser()).parseCashFlowItems(result);// items为一个集合
					if (!"null".equals(items) && items.size() > 0) {

						showItemList(items);

					} else {
						Toast.makeText(this, msg + code, Toast.LENGTH_SHORT).show();
					}
				}

				else {

					Toast.makeText(this, msg + code, Toast.LENGTH_SHORT).show();
				}

			} else if (tag_request.equals("getMycardConvertMobile")) {

				if ("6".equals(code)) {

					JsonParser convert_from_info_parser = new JsonParser();
					ArrayList payInfoList = convert_from_info_parser.parseClientFields(result);
					if (!"null".equals(payInfoList) && payInfoList.size() > 0) {
						// Entry 0 is the client id; for the payment, entry 2 is the amount, 3 the
						// currency code and 1 the description; entry 4 is the order id.
						int isCreated = startPayPalService((String) payInfoList.get(0));
						if (isCreated == 1) {
							PayPalPayment payPalPayment = new PayPalPayment(new BigDecimal(
									(String) payInfoList.get(2)), (String) payInfoList.get(3),
									(String) payInfoList.get(1), PayPalPayment.PAYMENT_INTENT_SALE);

							Intent intent = new Intent(this, PaymentActivity.class);

							intent.putExtra(PaymentActivity.EXTRA_PAYMENT, payPalPayment);
							startActivityForResult(intent, REQUEST_CODE_PAYMENT);
							// Stored right after launch; the payment result arrives later through
							// onActivityResult, so confirmPayment already sees it.
							lpOrderId = (String) payInfoList.get(4);
						} else {

							Toast.makeText(this, msg + code, Toast.LENGTH_SHORT).show();
						}
					} else {

						Toast.makeText(this, msg + code, Toast.LENGTH_SHORT).show();
					}

				}

				else {

					Toast.makeText(this, msg + code, Toast.LENGTH_SHORT).show();
				}

			} else if (tag_request.equals("paySuccess")) {
				// Code 9 shows the result with its code, reports the purchase and toasts; any
				// other code shows msg alone.
				if ("9".equals(code)) {// status =9
					progressDialog.dismiss();
					showResultDialog(msg + code);
					reportAdvInstall();
					Toast.makeText(this, msg + code, Toast.LENGTH_SHORT).show();
				} else {

					showResultDialog(msg);
					Toast.makeText(this, msg + code, Toast.LENGTH_SHORT).show();
				}

			}

			else if (tag_request.equals("getisPaySuccessBefore")) {

				// Code 2 skips the contact dialog and creates the order with the stored payerTel
				// and payerEmail; any other code asks for them first.
				if ("2".equals(code)) {
					submitConvert(position, payerTel, payerEmail);
				} else {

					showContactDialog();
				}
			}

		}
	}
}
