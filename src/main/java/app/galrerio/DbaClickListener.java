/*
 * Click handler that starts band 0 on its DbaActivity.
 */
package app.galrerio;

import android.view.View;

class DbaClickListener implements View.OnClickListener {
	final DbaActivity  activity;
	DbaClickListener(DbaActivity act){
		activity = act;
	}
	@Override
	public void onClick(View v) {
		activity.startBand(0);
	}
}
