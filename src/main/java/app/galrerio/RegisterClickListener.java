/*
 * Click handler that forwards the clicked view to RegisterActivity.onRegisterClick.
 */
package app.galrerio;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {
	final RegisterActivity activity;
	RegisterClickListener(RegisterActivity act){
		activity = act;
	}
	@Override
public void onClick(View v) {
    activity.onRegisterClick(v);
}
}
