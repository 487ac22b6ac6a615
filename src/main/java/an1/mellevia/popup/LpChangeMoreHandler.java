/*
 * Main-thread message handler for LpChangeMorePopup. Code 0 dismisses the popup when arg1 is 0,
 * and when arg1 is 1 it shows the popup centered and reloads both record pages. Code 2 only
 * reloads both pages, and code 1 toasts the string payload. Both web views must exist, so
 * setupPopupView has to run before any show or reload message.
 */
package an1.mellevia.popup;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.widget.PopupWindow;
import android.widget.Toast;

import app.totalset.Logger;

class LpChangeMoreHandler extends Handler {

	final LpChangeMorePopup owner;

	LpChangeMoreHandler(LpChangeMorePopup owner, Looper looper) {
		super(looper);

		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		PopupWindow popupWin = null;

		switch (msg.what) {
			case 0:
				popupWin = owner.getPopupWindow();
				switch (msg.arg1) {
					case 0:
						if (popupWin.isShowing()) {
							Logger.getInstance().log("popshow", "lpchangemoremsgpopwin diss");
							popupWin.dismiss();
						}
						break;
					case 1:
						if (!popupWin.isShowing()) {
							Logger.getInstance().log("popshow", "lpchangemoremsgpopwin show");
							
							System.gc();
							popupWin.showAtLocation(owner.contentView, Gravity.CENTER, 0, 0);
							
							// Reloading on each show refreshes the pages that were first posted in
							// initViews.
							owner.changeWebView.reload();
							owner.payWebView.reload();
						}
						break;

				}

				break;
			case 2:
				owner.changeWebView.reload();
				owner.payWebView.reload();
				break;
			case 1:
				// show message
				Toast.makeText(owner.context, (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;
		}
	}
}
