/*
 * Click handler that passes the clicked view to the password recovery screen's submitRequest.
 */
package app.galrerio;

import android.view.View;

class GetBackPwdClickListener implements View.OnClickListener {
	final GetBackPwdActivity activity;
	GetBackPwdClickListener(GetBackPwdActivity act){
		activity = act;
	}
	@Override
	public void onClick(View v) {
		activity.submitRequest(v);
	}
}
