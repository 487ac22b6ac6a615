/*
 * Pin-payment callback from PayTask.payPin that forwards the returned bundle to handleResult with
 * isPin true.
 */
package an1.payfor_MOL_test;

import android.os.Bundle;

import com.mol.payment.PaymentListener;

class PinBackListener implements PaymentListener {
	
	final PayTask task;
	PinBackListener(PayTask task) {
		this.task = task;
	}

	@Override
	public void onBack(int result, Bundle bundle) {
		task.activity.handleResult(true, bundle);
	}

}
