/*
 * Starts a MOL payment for the amount given to onEvent, which must be called before startLoad.
 * When the activity has no MOLPayment yet, execute first fetches appCode and secCode. It then
 * requests an order for the amount, using method "pin" when payMode is 1 and "vs" otherwise, and
 * builds the SDK bundle from the returned order fields. Finally it posts message 1, and
 * onTaskMessage uses its arg1 to call walletPay (0) or pinPay (1). While the requests run, the
 * busy flag and loading view (message 104) stay set, and the error paths clear them before
 * returning.
 */
package an1.payfor_MOL_test;

import app.miderel.LoadingHandler;
import app.totalset.GlobalConfig;
import app.totalset.Logger;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.mol.payment.MOLPayment;

import org.json.JSONException;
import org.json.JSONObject;

class PayTask extends LoadingHandler {

	final PayForAct_MOL_PW activity;
	
	PayTask(PayForAct_MOL_PW activity, Context context, View view) {
		super(context, view);
		this.activity = activity;
	}

	private String amount = null;

	/**
	 * Passes the bundle to MOLPayment.walletPay with a PayBackListener. An exception from the call
	 * becomes a toast and a log entry. Returns 0 in every case.
	 */
	private int payWallet(MOLPayment molPayment, Bundle bundle) {
		try {
			molPayment.walletPay(activity, bundle, new PayBackListener(this));
		} catch (Exception e) {
			activity.messageHandler
					.obtainMessage(100, e.getMessage())
					.sendToTarget();
			Logger.getInstance().log("PayForAct_MOL_PW",
					"payWallet = " + e.getMessage());
		}
		return 0;
	}

	
	/**
	 * amount is widened from int to long for putLong. The wallet bundle below carries no amount.
	 */
	private Bundle buildPinBundle(String referenceId, int amount,
			String currencyCode, String description, String customerId) {
		Bundle bundle = new Bundle();
		bundle.putString("referenceId", referenceId);
		bundle.putLong("amount", amount);
		bundle.putString("currencyCode", currencyCode);
		bundle.putString("description", description);
		bundle.putString("customerId", customerId);

		return bundle;
	}
	
	private Bundle buildWalletBundle(String referenceId, String currencyCode,
			String description, String customerId) {
		Bundle bundle = new Bundle();
		bundle.putString("referenceId", referenceId);
		bundle.putString("currencyCode", currencyCode);
		bundle.putString("description", description);
		bundle.putString("customerId", customerId);

		return bundle;
	}

	/**
	 * Same as payWallet, but calls pinPay with a PinBackListener. Also always returns 0.
	 */
	private int payPin(MOLPayment molPayment, Bundle bundle) {
		try {
			molPayment.pinPay(activity, bundle, new PinBackListener(this));
		} catch (Exception e) {
			activity.messageHandler
					.obtainMessage(100, e.getMessage())
					.sendToTarget();
			Logger.getInstance().log("PayForAct_MOL_PW",
					"payPin = " + e.getMessage());
		}
		return 0;

	}
	@Override
	public void onSuccess() {}

	@Override
	public void onEvent(int mode, int index, int position,Object obj){
		// obj must be a String. It is later passed as the amount of requestMolPayInit.
		amount = (String)obj;		
	}

	@Override
	public void execute(Handler handler) {
		
		activity.busy=true;
		activity.messageHandler.obtainMessage(104, 1, 0)
				.sendToTarget();
		activity.logStep("pay thread");
		PayApi payApi = new PayApi();
		String secCode = null;
		String appCode = null;
		// secCode and appCode are fetched only here, and they are used only to construct
		// molPayment below, which likewise happens only when it is null.
		if (activity.molPayment == null) {
			int appCodeResult = payApi.requestAppCode(activity,
					this.handler, GlobalConfig.gameCode,
					GlobalConfig.packageName);
			if (appCodeResult == 0) {
				JSONObject jsonObject = payApi.getResponse();
				try {
					appCode = jsonObject.getString("appCode");
					secCode = jsonObject.getString("secCode");
				} catch (JSONException e) {
					activity.messageHandler
							.obtainMessage(100, "JSON解析錯誤")
							.sendToTarget();
					e.printStackTrace();
					activity.messageHandler.obtainMessage(104, 0, 0).sendToTarget();
					activity.busy=false;
					return;
				}
			} else {
				activity.messageHandler
						.obtainMessage(100, "參數出錯，請再次進入，step1")
						.sendToTarget();
				activity.messageHandler.obtainMessage(104, 0, 0).sendToTarget();
				activity.busy=false;
				return;
			}
		}
		String paymentMethod = null;
		if (activity.payMode == 1) {
			paymentMethod = "pin";
		} else {
			paymentMethod = "vs";
		}

		int initResult = payApi.requestMolPayInit(activity,
				this.handler, GlobalConfig.packageName,
				GlobalConfig.passport, this.amount, GlobalConfig.siteCode,
				GlobalConfig.gameCode, GlobalConfig.serverCode,
				paymentMethod);

		if (initResult == 0) {
			JSONObject jsonObject = payApi.getResponse();
			String lunplayOrderId = null;
			String currency = null;
			String money = null;
			String customerId = null;
			String description = null;
			// istest decides the SDK test mode. A missing field throws JSONException like the
			// other fields.
			int isTest = 0;
			try {
				lunplayOrderId = jsonObject.getString("lunplayOrderId");
				money = jsonObject.getString("money");
				currency = jsonObject.getString("currency");
				customerId = jsonObject.getString("customerId");
				description = jsonObject.getString("description");
				isTest = jsonObject.getInt("istest");
			} catch (JSONException e) {
				activity.messageHandler
						.obtainMessage(100, "JSON解析錯誤")
						.sendToTarget();
				e.printStackTrace();
				activity.messageHandler.obtainMessage(104, 0, 0).sendToTarget();
				activity.busy=false;
				return;
			}
			// The payment object is created once per activity and then reused. setTestMode is
			// called on the class, not on this instance.
			if (activity.molPayment == null) {
				activity.molPayment = new MOLPayment(activity, secCode, appCode);

				if (isTest == 1) {
					MOLPayment.setTestMode(true);
				} else {
					MOLPayment.setTestMode(false);
				}
			}
			Bundle bundle = null;
			if (activity.payMode == 1) {
				bundle = buildWalletBundle(lunplayOrderId, currency,
						description, customerId);

			} else {
				// money must parse as an int. A non-numeric or too-large value throws
				// NumberFormatException, which is not caught here.
				bundle = buildPinBundle(lunplayOrderId,
						Integer.valueOf(money).intValue(), currency,
						description, customerId);
			}
			// Busy and loading are cleared before the SDK call, so isBusyAndWarn no longer blocks
			// back navigation once the order exists.
			activity.messageHandler
					.obtainMessage(104, 0, 0)
					.sendToTarget();
			activity.busy=false;
			// arg1 carries payMode to onTaskMessage, which chooses the payment call.
			handler.obtainMessage(1, activity.payMode, 0, bundle)
					.sendToTarget();
		} else {
			activity.messageHandler
					.obtainMessage(100, "參數出錯，請再次進入，step2")
					.sendToTarget();
			activity.messageHandler.obtainMessage(104, 0, 0).sendToTarget();
			activity.busy=false;
			return;

		}
	}
	@Override
	public void onTaskMessage(Message msg) {
		switch (msg.arg1) {
		case 0:
			payWallet(activity.molPayment,
					(Bundle) msg.obj);
			return;
		case 1:
			payPin(activity.molPayment, (Bundle) msg.obj);
			return;
		default:
			return;
		}
	}
}
