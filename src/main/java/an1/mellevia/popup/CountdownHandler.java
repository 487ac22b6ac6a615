/*
 * Main-thread message handler for CountdownPopup. Code 0 uses arg1 to pick the action: 0 dismisses
 * the popup, and 1 shows it centered on the owner's anchor and starts the timer. Code 2 puts the
 * string payload into the countdown text, and code 1 shows it as a toast.
 */
package an1.mellevia.popup;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.widget.PopupWindow;
import android.widget.Toast;

class CountdownHandler extends Handler {

	final CountdownPopup owner;

	CountdownHandler(CountdownPopup owner, Looper looper) {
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
							popupWin.dismiss();
						}
						break;
					case 1:
						if (!popupWin.isShowing()) {
							popupWin.showAtLocation(owner.contentView, Gravity.CENTER, 0, 0);
							owner.startTimer();
						}
						break;

				}

				break;
			case 2:
				// The countdown text is null until setupPopupView has run.
				if (owner.countdownText != null) {
					owner.countdownText.setText((String) msg.obj);
				}

				break;
			case 1:
				// show message
				Toast.makeText(owner.context, (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;
		}
	}
}
