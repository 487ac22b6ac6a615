/*
 * Debounced handler for a PayPal item's button: it reads the row position from the view's tag and
 * starts the purchase check for it.
 */
package app.cyrino;

import android.view.View;

class PaypalItemClickListener extends PaypalDebouncedClickListener {
	PaypalItemClickListener(final Paypal_mobile_Activity activity, final Paypal_mobile_Activity owner) {
		super(activity);
		this.owner = owner;
	}

	final Paypal_mobile_Activity owner;

	@Override
	public void onDebouncedClick(View v) {

		// Stored before the check because the contact dialog and the post-payment report read
		// selectedIndex later.
		owner.selectedIndex = (Integer) v.getTag();
		owner.checkPaySuccessBefore(owner.selectedIndex);
	};

}
