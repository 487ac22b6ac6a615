/*
 * Runs BiliChangePopup's UI updates on the looper it is built with. what=1 shows obj as a toast,
 * what=2 puts obj into the message text, and what=0 with arg1 0 or 1 dismisses or shows the
 * window.
 */
package an1.mellevia.popup;

import an1.example.testfacec.R;
import app.totalset.Logger;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.widget.PopupWindow;
import android.widget.Toast;

class PopupHandler extends Handler {
	final BiliChangePopup popup;
	PopupHandler(BiliChangePopup popup,Looper looper){
		super(looper);
		this.popup=popup;
		
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1 :
			Toast.makeText(popup.context,(String)msg.obj,Toast.LENGTH_SHORT ).show();
			break;
		case 2:
		
			// messageText is null until bindViews runs, so text that arrives earlier is dropped.
			if(popup.messageText!=null){
				popup.messageText.setText((String)msg.obj);
			}
			break;
			
		case 0:  // 显示或关闭弹窗
			PopupWindow window;
			window = popup.getPopupWindow();
			switch (msg.arg1) {
			case 0:
				if (window.isShowing()) {
					Logger.getInstance().log("popshow", "lpchangebilipopwin diss");
					window.dismiss();
					
				}
				break;
			case 1:
				// Showing is skipped if the window is already visible; the window is centred over
				// popupView, which bindViews must have set first.
				if (!window.isShowing()) {
					window.setAnimationStyle(R.style.PopupAnimation);
					Logger.getInstance().log("popshow", "lpchangebilipopwin show"  );
					System.gc();
					window.showAtLocation(popup.popupView, Gravity.CENTER, 0, 0);		
					window.update();					
				}
				break;
			default:
				break;
			}
		
		 
	}
	}
}
