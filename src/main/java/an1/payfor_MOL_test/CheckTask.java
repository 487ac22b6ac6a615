/*
 * Runs after a MOL payment returns and decides from the returned bundle's result code how to
 * confirm the order. handleResult must call onEvent with the bundle before startLoad, because
 * execute reads resultBundle. For "A10000", execute asks the order service up to three times
 * through PayApi.checkMolPayOrder, with the activity's loading view and busy flag set meanwhile.
 * The other listed codes either report cancellation or post message 1 on the task handler, so that
 * onTaskMessage calls MOLPayment.paymentQuery and QueryBackListener gets the answer.
 */
package an1.payfor_MOL_test;

import app.miderel.LoadingHandler;
import app.totalset.Logger;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class CheckTask extends LoadingHandler {

	final PayForAct_MOL_PW activity;
	CheckTask(PayForAct_MOL_PW activity, Context context, View view) {
		super(context, view);
		this.activity = activity;
	}

	private Bundle resultBundle = null;

	@Override
	public void onSuccess() {}
	
	@Override
	public void onEvent(int mode, int index, int position,Object obj){
		resultBundle = (Bundle)obj;	
		
	}

	@Override
	public void execute(Handler handler) {
		// A bundle with no "result" entry makes getString return null, so the equals calls below
		// throw NullPointerException.
		String result = resultBundle.getString("result");
		if (result.equals("A10000")) {
			
			activity.busy=true;
			activity.messageHandler.obtainMessage(104, 1, 0)
					.sendToTarget();
			activity.logStep("check result");
			// 最多查詢三次訂單
			for (int i = 0; i < 3; i++) {
				PayApi payApi = new PayApi();

				int nRet = payApi.checkMolPayOrder(activity,
						this.handler, resultBundle.getString("customerId"),
						resultBundle.getString("referenceId"));
				// Only nRet 0 counts as confirmed and breaks out of the loop. A non-zero answer on
				// attempt i = 2, the third, is the only one that shows the failure toast, so two
				// failures followed by a success show only the success messages.
				if (nRet == 0) {
					activity.messageHandler
							.obtainMessage(100, resultBundle.getString("resultInfo"))
							.sendToTarget();
					activity.messageHandler
							.obtainMessage(100, "儲值成功，若沒有自動到點，請聯繫客服")
							.sendToTarget();
					break;
				} else if (i >= 2) {
					activity.messageHandler
					        .obtainMessage(100, "儲值失敗，若確認金額已扣除，請聯繫客服")
					        .sendToTarget();
				}
			}
			activity.messageHandler
				.obtainMessage(104, 0, 0)
				.sendToTarget();
			activity.busy=false;
		} else if (result.equals("A10002")) {
			activity.messageHandler
					.obtainMessage(100,
							"訂單已取消，若確認金額被扣除，請聯繫客服")
					.sendToTarget();

		} else if (result.equals("A10001") || result.equals("A10005")) {
			// Message 1 with arg1 0 runs paymentQuery in onTaskMessage.
			handler.obtainMessage(1, 0, 0).sendToTarget();

		} else if (result.equals("40004") || result.equals("40008")
				|| result.equals("40107")) {
			handler.obtainMessage(1, 0, 0).sendToTarget();
		} else {
			activity.messageHandler
			.obtainMessage(100, "儲值失敗，若確認金額已扣除，請聯繫客服")
			.sendToTarget();
		}
	
	}

	@Override
	public void onTaskMessage(Message msg) {
		switch (msg.arg1) {
		case 0:
			try {
				// Queries by the referenceId and paymentId kept from the payment result. Any
				// exception becomes a toast plus a log entry instead of leaving this method.
				activity.molPayment
						.paymentQuery(activity,
								activity.createBundle(
										resultBundle.getString("referenceId"),
										resultBundle.getString("paymentId")),
								new QueryBackListener(this), false);
			} catch (Exception e) {
				activity.messageHandler
						.obtainMessage(100, e.getMessage())
						.sendToTarget();
				Logger.getInstance().log("PayForAct_MOL_PW",
						"Query = " + e.getMessage());
			}
			return;
		default:
			return;
		}
	
	}
}
