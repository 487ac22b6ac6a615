/*
 * Wallet-payment callback from PayTask.payWallet that forwards the returned bundle to handleResult
 * with isPin false.
 */
package an1.payfor_MOL_test;

import android.os.Bundle;

import com.mol.payment.PaymentListener;

class PayBackListener implements PaymentListener {

	final PayTask task;
	PayBackListener(PayTask task) {
		this.task = task;
	}

	@Override
	public void onBack(int result, Bundle bundle) {
		task.activity.handleResult(false, bundle);
	}

}
