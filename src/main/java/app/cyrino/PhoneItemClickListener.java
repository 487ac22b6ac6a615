/*
 * Debounced handler for a phone-payment item's button: the row position stored as the view's tag
 * goes to the owner activity's requestConvert.
 */
package app.cyrino;

import android.view.View;

class PhoneItemClickListener extends PhoneDebouncedClickListener {
	PhoneItemClickListener(final MycardPHONE_mobile_DJ_Activity activity, final MycardPHONE_mobile_DJ_Activity owner) {
		super(activity);
		this.owner = owner;
	}

	final MycardPHONE_mobile_DJ_Activity owner;

	@Override
	public void onDebouncedClick(View v) {
		// The tag must hold an Integer; a missing tag fails on unboxing.
		int _position = (Integer) v.getTag();
		owner.requestConvert(_position);

	};

}
