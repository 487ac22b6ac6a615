/*
 * Forwards a compound button's check to the phone-payment activity: each instance holds a fixed
 * value and requests the matching item list only when the button becomes checked.
 */
package app.cyrino;

import android.widget.CompoundButton;

class PhoneCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	String value;

	PhoneCheckedChangeListener(MycardPHONE_mobile_DJ_Activity _activity, String _value) {
		this.activity = _activity;
		this.value = _value;
	}

	final MycardPHONE_mobile_DJ_Activity activity;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.requestOtherItemList(value);

		}

	}
}
