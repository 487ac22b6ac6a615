/*
 * Shows a popup with a message and a chosen set of image buttons, driven by messages. postMessage
 * queues what=0 to set the text and button set; onMessage also handles what=1 as a toast and
 * what=2 to show or dismiss the window. bindViews must run before any what=0 or what=2 message,
 * because showMessage uses the buttons and text view it assigns. The inflated content view also
 * serves as the anchor for showing.
 */
package an1.mellevia.popup;

import an1.example.testfacec.R;
import app.miderel.MessageHandler;
import app.miderel.MessageReceiver;
import app.evlelin.use.ResultListener;
import app.totalset.Logger;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

public class JumpPopup extends PopupHelper implements MessageReceiver {
	View popupView = null;

	ResultListener listener = null;

	ImageButton payButton = null;

	ImageButton changeButton = null;

	ImageButton payBButton = null;

	TextView messageText = null;

	private MessageHandler messageHandler = new MessageHandler(this);

	public JumpPopup(Context context) {
		super(context);

		getPopupWindow().setOnDismissListener(new JumpDismissListener(this));
	}

	private void updatePopupState(int visibility, int msgType, String message) {
		PopupWindow popup = getPopupWindow();

		// Visibility 0 dismisses the window if it is showing; 2 applies showMessage and then shows
		// the window centred on popupView; values above 2 do nothing.
		switch (visibility) {
		case 0:
			Logger.getInstance().log("popshow", "lpchangejumppopwin diss");
			if (popup.isShowing())
				popup.dismiss();
			break;
		case 1:
			if (!popup.isShowing()) {
				Logger.getInstance().log("popshow", "lpchangejumppopwin show");
				System.gc();
				popup.showAtLocation(popupView, Gravity.CENTER, 0, 0);
			}
		case 2:
			if (!popup.isShowing()) {
				showMessage(msgType, message);
				Logger.getInstance().log("popshow", "lpchangejumppopwin show");
				System.gc();
				popup.showAtLocation(popupView, Gravity.CENTER, 0, 0);
			}
			break;
		default:
			break;
		}
	}

	private void showMessage(int msgType, String message) {
		messageText.setText(message);
		// hideButtons runs first so only the chosen set stays visible. Type 0 shows changeButton,
		// 1 shows payButton, and 2 shows changeButton and payBButton; any other type only updates
		// the text.
		switch (msgType) {
		case 0:
			hideButtons();
			changeButton.setVisibility(View.VISIBLE);
			break;
		case 1:
			hideButtons();
			payButton.setVisibility(View.VISIBLE);
			break;
		case 2:
			hideButtons();
			changeButton.setVisibility(View.VISIBLE);
			payBButton.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	final void dismissPopup() {
		PopupWindow popup = getPopupWindow();
		if (popup.isShowing() == true)
			popup.dismiss();
		Logger.getInstance().log("mywonpopwin", "关闭弹窗");
	}

	@Override
	public View createPopupView() {
		return ((Activity) context).getLayoutInflater().inflate(
				R.layout.mellevia_lpchange_jumproot, null);
	}

	public void postMessage(int msgType, String msg) {
		messageHandler.obtainMessage(0, msgType, 0, msg).sendToTarget();
	}

	public void setListener(ResultListener listener) {
		this.listener = listener;
	}

	@Override
	public void setupPopupView(View contentView) {
		// Kept as the anchor passed to showAtLocation.
		popupView = contentView;
		bindViews(contentView);
	}

	void hideButtons() {
		payButton.setVisibility(View.GONE);
		changeButton.setVisibility(View.GONE);
		payBButton.setVisibility(View.GONE);
	}

	void bindViews(View contentView) {
		View closeImage = contentView.findViewById(R.id.mellevia_baidusdk_statictitle_img);
		closeImage.setOnClickListener(new JumpCloseClickListener(this));

		View popRoot = contentView.findViewById(R.id.mellevia360_layout_pop_root);
		// Tapping the root layout closes the popup, just as the close image does.
		popRoot.setOnClickListener(new JumpRootClickListener(this));

		messageText = (TextView) contentView.findViewById(R.id.an1_lpcjump_msgtext);

		payButton = (ImageButton) contentView.findViewById(R.id.an1_lpcjump_jptopay);
		payButton.setOnClickListener(new JumpPayClickListener(this));

		changeButton = (ImageButton) contentView.findViewById(R.id.an1_lpcjump_jptocha);
		changeButton.setOnClickListener(new FirstOptionClickListener(this));

		payBButton = (ImageButton) contentView.findViewById(R.id.an1_lpcjump_jptopayb);
		payBButton.setOnClickListener(new SecondOptionClickListener(this));
	}

	@Override
	public void onMessage(Message message) {
		
		
		switch (message.what) {
		case 0:
			showMessage(message.arg1, (String) message.obj);
			break;
		case 1:
			Toast.makeText(context, (String) message.obj, Toast.LENGTH_SHORT)
					.show();
			break;
		case 2:
			// arg1 is the visibility action and arg2 the button set; e.g. arg1 2 with arg2 1 shows
			// the window with only the pay button.
			updatePopupState(message.arg1, message.arg2, (String) message.obj);
			break;
		default:
			break;
		}
	}
}
