package an1.mellevia.popup;

import android.widget.PopupWindow;

class BiliDismissListener implements PopupWindow.OnDismissListener {
		final BiliChangePopup HelpPop;
		BiliDismissListener(BiliChangePopup HelpPop){
			this.HelpPop=HelpPop;
		}
		@Override
		public void onDismiss() {
		}
}
