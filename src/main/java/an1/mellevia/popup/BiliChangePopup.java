/*
 * Shows a popup whose text is filled by a background fetch. bindViews wires the close image, keeps
 * the message TextView and starts BiliContentThread, which posts its result to uihandler.
 * uihandler is a PopupHandler on the main looper, so text updates and the show or dismiss requests
 * from postState reach the views on the UI thread.
 */
package an1.mellevia.popup;

import an1.example.testfacec.R;
import app.evlelin.use.ResultListener;
import app.totalset.Logger;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

public class BiliChangePopup extends PopupHelper {
	
	View popupView=null;
	private ResultListener listener = null;
	TextView messageText=null;
 	Handler uihandler=new PopupHandler(this, Looper.getMainLooper());
	
	public BiliChangePopup(Context context) {
		super(context);
		getPopupWindow().setOnDismissListener(new BiliDismissListener(this));
		
	}
   final void dismissPopup() {
		PopupWindow popup=getPopupWindow();
		if (popup.isShowing()==true)
			popup.dismiss();
		Logger.getInstance().log("mywonpopwin", "关闭弹窗");
	}
   private void startContentFetch(){
	   
	   
	   new BiliContentThread(this).start();
   }
   final void showNoExchangeMessage(){
	   // Sent as what=2, so PopupHandler puts this fallback text into messageText.
	   uihandler.obtainMessage(2, "暫無兌換比例信息，敬請期待！").sendToTarget();
   }
	@Override
	public View createPopupView() {
		return ((Activity)context).getLayoutInflater().inflate(R.layout.mellevia_lpchange_bilipopwin, null);
	}
    
	public void postState(int result) {
		// arg1 carries the action: 0 dismisses the window and 1 shows it.
		uihandler.obtainMessage(0, result, 0).sendToTarget();
	}
	
	public void setListener(ResultListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void setupPopupView(View contentView) {
		bindViews(contentView);
	}
	
	void bindViews(View contentView){
		// The anchor for showAtLocation in PopupHandler is the activity's root content view, not
		// the inflated layout.
		popupView=new AccountHelper().lay_frem(context);		
		View closeImage = contentView.findViewById(R.id.mellevia_baidusdk_statictitle_img);
		closeImage.setOnClickListener(new BiliCloseClickListener(this));
		messageText=   (TextView) contentView.findViewById(R.id.mellevia_baidupop_stringvalue);
		startContentFetch();
		
	}

}
