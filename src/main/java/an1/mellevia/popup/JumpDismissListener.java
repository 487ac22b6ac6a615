package an1.mellevia.popup;

import android.widget.PopupWindow;

class JumpDismissListener implements PopupWindow.OnDismissListener {
		final JumpPopup HelpPop;
		JumpDismissListener(JumpPopup HelpPop){
			this.HelpPop=HelpPop;
		}
		@Override
		public void onDismiss() {
		}
}
