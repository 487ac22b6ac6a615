package app.cyrino;

import android.view.View;

class PhoneItemClickListener extends PhoneDebouncedClickListener {
	PhoneItemClickListener(final MycardPHONE_mobile_DJ_Activity activity, final MycardPHONE_mobile_DJ_Activity activity1) {
		super(activity);
		this.activity3 = activity1;
	}

	final MycardPHONE_mobile_DJ_Activity activity3;

	@Override
	public void onDebouncedClick(View v) {
		int _position = (Integer) v.getTag();
		activity3.requestConvert(_position);

	};

}
