/*
 * Closes the owning JumpPopup through dismissPopup when its close image is tapped.
 */
package an1.mellevia.popup;

import android.view.View;

class JumpCloseClickListener implements View.OnClickListener {
	final JumpPopup owner;
	JumpCloseClickListener(JumpPopup owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		owner.dismissPopup();
		
	}
}
