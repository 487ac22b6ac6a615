/*
 * Opens BandActivity for trial binding, with bandType 0, under request 20000, then hides the main
 * login's pop view.
 */
package app.galrerio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class MainLoginBandListener implements View.OnClickListener{
	final newViewMainLoginActivity activity;
	
	MainLoginBandListener(newViewMainLoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Bundle extras = new Bundle();
		extras.putInt("bandType", 0);

		Intent i = new Intent(activity, BandActivity.class);
		i.putExtras(extras);
		activity.startActivityForResult(i, 20000);
		// The pop view is hidden after the launch, so it is no longer showing when the user
		// returns.
		activity.popView.setVisibility(View.INVISIBLE);
	}
}
