/*
 * Closes the phone-payment activity when its back button is tapped, by finishing the activity it
 * was given.
 */
package app.cyrino;

import android.view.View;

class PhoneBackClickListener implements View.OnClickListener {
	PhoneBackClickListener(MycardPHONE_mobile_DJ_Activity _activity) {
		this.activity = _activity;

	}

	final MycardPHONE_mobile_DJ_Activity activity;

	@Override
	public void onClick(View v) {
		activity.finish();
	}
};
