/*
 * Click handler that opens the Error_WEB activity from the MOL pay screen, and does nothing while
 * isBusyAndWarn returns true.
 */
package an1.payfor_MOL_test;

import app.totalset.Error_WEB;

import android.content.Intent;
import android.view.View;

class ErrorWebClickListener implements View.OnClickListener
{
	private final PayForAct_MOL_PW activity;
	
	ErrorWebClickListener(PayForAct_MOL_PW activity) {
		this.activity = activity;
	}
	
	public void onClick(View view) {
		if (!this.activity.isBusyAndWarn()) {
			Intent localIntent = new Intent(activity, 
					Error_WEB.class);
			this.activity.startActivity(localIntent);
		}
	}
}
