/*
 * Closes the owning JumpPopup through dismissPopup when its root layout is tapped.
 */
package an1.mellevia.popup;

import android.view.View;

class JumpRootClickListener implements View.OnClickListener {
		final JumpPopup owner;
		JumpRootClickListener(JumpPopup owner){
			this.owner=owner;
		}
		@Override
		public void onClick(View v) {
			owner.dismissPopup();
			
		}
	}
