/*
 * Base for PayPal click handlers that drops repeated taps: onClick compares the wall-clock time
 * with the last accepted click and calls onDebouncedClick only after more than 1000 ms.
 */
package app.cyrino;

import android.view.View;

import java.util.Calendar;

public abstract class PaypalDebouncedClickListener implements View.OnClickListener {
	final Paypal_mobile_Activity activity;

	public PaypalDebouncedClickListener(final Paypal_mobile_Activity _activity) {
		this.activity = _activity;
		// Starting at 0 lets the first click through, because any current time minus 0 exceeds
		// 1000.
		this.lastClickTime = 0;
	}

	private long lastClickTime;

	public abstract void onDebouncedClick(View view);

	@Override
	public void onClick(View view) {
		// Ignores clicks within one second of the previous one.
		long currentTime = Calendar.getInstance().getTimeInMillis();
		if (currentTime - lastClickTime > 1000) {
			lastClickTime = currentTime;
			onDebouncedClick(view);
		}
	}
}
