package app.cyrino;

import android.view.View;

class AdslItemClickListener extends AdslDebouncedClickListener {
	AdslItemClickListener(final MycardADSL_mobile_DJ_Activity activity, final MycardADSL_mobile_DJ_Activity activity1) {
		super(activity);
		this.activity2 = activity1;
	}

	final MycardADSL_mobile_DJ_Activity activity2;

	@Override
	public void onDebouncedClick(View v) {
		int _position = (Integer) v.getTag();
		activity2.requestConvert(_position);

	};

}
