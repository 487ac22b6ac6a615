/*
 * Closes the terms screen from the back image, without setting a result.
 */
package app.galrerio;

import android.view.View;

class RegisterTextBackListener implements View.OnClickListener{
	final RegisterTextActivity activity;
	
	RegisterTextBackListener(RegisterTextActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
