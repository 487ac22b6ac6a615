/*
 * Closes the PayPal activity when its back button is tapped by finishing it.
 */
package app.cyrino;

import android.view.View;

class PaypalBackClickListener implements View.OnClickListener {
	PaypalBackClickListener(Paypal_mobile_Activity _activity) {
		this.activity = _activity;

	}

	final Paypal_mobile_Activity activity;

	@Override
	public void onClick(View v) {
		activity.finish();
	}
};
