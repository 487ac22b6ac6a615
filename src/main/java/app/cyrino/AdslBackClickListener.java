/*
 * Closes the ADSL activity when its back button is tapped, by finishing the activity it was given.
 */
package app.cyrino;

import android.view.View;

class AdslBackClickListener implements View.OnClickListener {
	final MycardADSL_mobile_DJ_Activity activity;

	AdslBackClickListener(MycardADSL_mobile_DJ_Activity _activity) {
		this.activity = _activity;

	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
};
