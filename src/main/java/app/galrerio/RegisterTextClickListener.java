/*
 * Click handler that opens RegisterTextActivity from the register screen with an explicit intent.
 */
package app.galrerio;

import android.content.Intent;
import android.view.View;

class RegisterTextClickListener implements View.OnClickListener {
final RegisterActivity activity;
RegisterTextClickListener(RegisterActivity act){
	activity = act;
}
	@Override
	public void onClick(View v) {
        Intent intent = new Intent(activity, RegisterTextActivity.class);
		
		activity.startActivity(intent);
	}
}
