/*
 * Handles the pay button by dismissing the window, then reporting result 0 with the clicked view
 * to the owner's listener, which must be set beforehand.
 */
package an1.mellevia.popup;

import android.view.View;

class JumpPayClickListener implements View.OnClickListener {
		final JumpPopup owner;
		JumpPayClickListener(JumpPopup owner){
			this.owner=owner;
		}
		@Override
		public void onClick(View v) {
			owner.getPopupWindow().dismiss();
			owner.listener.onResult(0, null, v);
			
		}
	}
