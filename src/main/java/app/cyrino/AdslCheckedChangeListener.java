/*
 * Forwards a compound button's check to the ADSL activity: each instance holds a fixed value and
 * asks the activity for items matching it only when the button becomes checked, never on uncheck.
 */
package app.cyrino;

import android.widget.CompoundButton;

class AdslCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final MycardADSL_mobile_DJ_Activity activity;
	String value;

	AdslCheckedChangeListener(MycardADSL_mobile_DJ_Activity _activity, String _value) {
		this.activity = _activity;
		this.value = _value;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.requestOtherItems(value);
		}

	}
}
