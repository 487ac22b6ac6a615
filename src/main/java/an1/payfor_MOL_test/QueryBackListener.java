/*
 * Receives the answer to CheckTask's paymentQuery. For result "A10000" it shows the resultInfo
 * when present and then the success toast. Anything else shows the failure toast. A bundle without
 * "result" throws NullPointerException.
 */
package an1.payfor_MOL_test;

import android.os.Bundle;

import com.mol.payment.PaymentListener;

class QueryBackListener implements PaymentListener {
	final CheckTask task;
	QueryBackListener(CheckTask task) {
		this.task = task;
	}

	@Override
	public void onBack(int result, Bundle bundle) {
		boolean isSuccess = bundle.getString("result").equals("A10000");
		if (isSuccess) {
			if (bundle.containsKey("resultInfo")) {
				task.activity.messageHandler
						.obtainMessage(100,
								bundle.getString("resultInfo")).sendToTarget();
			}
			task.activity.messageHandler
					.obtainMessage(100, "儲值成功，若沒有自動到點，請聯繫客服")
					.sendToTarget();

		} else {
			task.activity.messageHandler
			.obtainMessage(100,
					"儲值失敗，若確認金額已扣除，請聯繫客服").sendToTarget();
		}
	}
}
