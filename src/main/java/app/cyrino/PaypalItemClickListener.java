package app.cyrino;

import android.view.View;

class PaypalItemClickListener extends PaypalDebouncedClickListener {
	PaypalItemClickListener(final Paypal_mobile_Activity activity, final Paypal_mobile_Activity activity1) {
		super(activity);
		this.activity4 = activity1;
	}

	final Paypal_mobile_Activity activity4;

	@Override
	public void onDebouncedClick(View v) {

		activity4.selectedIndex = (Integer) v.getTag();
		activity4.checkPaySuccessBefore(activity4.selectedIndex);
	};

}
