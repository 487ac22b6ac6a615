/*
 * Closes the terms screen from the confirm button, without setting a result, the same as the back
 * image.
 */
package app.galrerio;

import android.view.View;

class RegisterTextCloseListener implements View.OnClickListener{
	final RegisterTextActivity activity;
	
	RegisterTextCloseListener(RegisterTextActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
