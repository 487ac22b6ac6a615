/*
 * Debounced handler for an ADSL item's button: the row position stored as the view's tag is handed
 * to the owner activity's requestConvert.
 */
package app.cyrino;

import android.view.View;

class AdslItemClickListener extends AdslDebouncedClickListener {
	AdslItemClickListener(final MycardADSL_mobile_DJ_Activity activity, final MycardADSL_mobile_DJ_Activity owner) {
		super(activity);
		this.owner = owner;
	}

	final MycardADSL_mobile_DJ_Activity owner;

	@Override
	public void onDebouncedClick(View v) {
		// The tag must hold an Integer; a missing tag fails on unboxing.
		int _position = (Integer) v.getTag();
		owner.requestConvert(_position);

	};

}
