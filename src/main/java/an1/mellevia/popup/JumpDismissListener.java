/*
 * Receives JumpPopup's dismiss callback and does nothing with it.
 */
package an1.mellevia.popup;

import android.widget.PopupWindow;

class JumpDismissListener implements PopupWindow.OnDismissListener {
		final JumpPopup owner;
		JumpDismissListener(JumpPopup owner){
			this.owner=owner;
		}
		@Override
		public void onDismiss() {
		}
}
