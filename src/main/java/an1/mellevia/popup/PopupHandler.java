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
		
			if(popup.accountV!=null){
				popup.accountV.setText((String)msg.obj);
			}
			break;
			
		case 0:  // 显示或关闭弹窗
			PopupWindow popup1;
			popup1 = popup.getPopupWindow();
			int result = msg.arg1;
			switch (result) {
			case 0:
				if (popup1.isShowing()) {
					Logger.getInstance().log("popshow", "lpchangebilipopwin diss");
					popup1.dismiss();
					
				}
				break;
			case 1:
				if (!popup1.isShowing()) {
					popup1.setAnimationStyle(R.style.PopupAnimation);
					Logger.getInstance().log("popshow", "lpchangebilipopwin show"  );
					System.gc();
					popup1.showAtLocation(popup.popupView, Gravity.CENTER, 0, 0);		
					popup1.update();					
				}
				break;
			default:
				break;
			}
		
		 
	}
	}
}
