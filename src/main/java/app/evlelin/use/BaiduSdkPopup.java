/*
 * Shows a popup whose text view is filled by a background request. The constructor builds the
 * window through BasePopup, which hands the inflated root to onContentViewCreated. setListener
 * then starts LoadContentThread, which passes either the loaded text or the empty-info message to
 * the listener, together with infoView.
 */
package app.evlelin.use;

import an1.example.testfacec.R;
import app.totalset.Logger;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

public class BaiduSdkPopup extends BasePopup
{
	String title = null;
	TextView infoView = null;
	ResultListener listener = null;
	
	public BaiduSdkPopup(Context context)
	{
		super(context);
		// Creating the window here also inflates the content; setListener starts LoadContentThread.
		PopupWindow pw = getPopupWindow();
		pw.setOnDismissListener( new PopupDismissListener(this) );
	}
	
	/**
	 * Dismisses only while showing, but logs the close every time; CloseClickListener calls it.
	 */
	final void dismissPopup()
	{
		PopupWindow pw = getPopupWindow();
		if(pw.isShowing())
		{
			pw.dismiss();
		}
		Logger.getInstance().log("mywonpopwin", "关闭弹窗");
	}
	
	/**
	 * Sends status 0 with the fixed no-exchange-rate message, and skips this if no info view was
	 * found. It runs on LoadContentThread, not the UI thread.
	 */
	final void showEmptyInfo()
	{
		if(infoView != null)
		{
			listener.onResult(0, "暫無兌換比例信息，敬請期待！", infoView); //"暂无兑换比例信息，敬请期待！"
		}
	}
	
	public void setListener(ResultListener listener)
	{
		this.listener = listener;
		new LoadContentThread(this).start();
	}
	
	@Override
	public void onContentViewCreated(View contentView)
	{
		infoView = (TextView)contentView.findViewById(
				R.id.mellevia_baidupop_stringvalue );
		
		View imgView = contentView.findViewById(
			R.id.mellevia_baidusdk_statictitle_img);
		imgView.setOnClickListener( new CloseClickListener(this));
	}
	
	@Override
	public View createContentView()
	{
		int lyId = R.layout.mellevia_baidusdk_mypopwin;
		return ((Activity) context).getLayoutInflater().inflate(
				lyId, null);
	}
}
