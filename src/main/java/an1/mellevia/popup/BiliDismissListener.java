/*
 * Receives the dismiss callback of BiliChangePopup's window and takes no action on it.
 */
package an1.mellevia.popup;

import android.widget.PopupWindow;

class BiliDismissListener implements PopupWindow.OnDismissListener {
		final BiliChangePopup owner;
		BiliDismissListener(BiliChangePopup owner){
			this.owner=owner;
		}
		@Override
		public void onDismiss() {
		}
}
