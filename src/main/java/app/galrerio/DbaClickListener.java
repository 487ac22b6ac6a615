package app.galrerio;

import android.view.View;

/**
 * Any click calls startBand with 0 on the given activity.
 */
class DbaClickListener implements View.OnClickListener {
	final DbaActivity  df;
	DbaClickListener(DbaActivity xx){
		df = xx;
	}
	@Override
	public void onClick(View v) {
		df.startBand(0);
	}
}
