package app.evlelin.use;

import an1.example.testfacec.R;
import app.totalset.ScreenScaler;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class BasePopup
{
	protected Context context = null;		// 上下文
	
	private PopupWindow popupWindow = null;	// 弹窗对象
	
	public BasePopup(Context context)
	{
		this.context = context;
	}
	
	/**
	 * 获取初始弹窗对象。
	 * @return PopuWindow对象。
	 */
	public PopupWindow getPopupWindow()
	{
		// Created lazily. It stays null if createContentView() returns null.
		if(popupWindow == null)
			createWindow(0, 0, true);
		return popupWindow;
	}
	
	/**
	 * 创建弹窗，宽高自适应并获取焦点。
	 * @param width 弹窗的宽度（未使用）。
	 * @param height 弹窗的高度（未使用）。
	 * @param focusable 是否获取焦点（未使用）。
	 */
	private void createWindow(int width, int height, boolean focusable)
	{
		if(popupWindow == null)
		{
			View contentView = createContentView();
			if(contentView != null)
			{
				popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
						true);
				
				View popRootView = contentView.findViewById(R.id.mellevia360_layout_pop_root);
				popupWindow.setTouchable(true);
				popupWindow.setOutsideTouchable(true);
				// A background is needed for outside touches to dismiss the window on older
				// Android versions.
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				
				// The layout must contain mellevia360_layout_pop_root. Its declared size is rescaled
				// by ScreenScaler before subclasses get the view.
				ViewGroup.LayoutParams lParams = popRootView.getLayoutParams();
				int[] wh = ScreenScaler.getInstance().scaleIntArray(lParams.width + "," + lParams.height);
				lParams.width = wh[0];
				lParams.height = wh[1];
				popRootView.setLayoutParams(lParams);
				
				// Subclasses receive the root view, not the whole inflated content.
				onContentViewCreated(popRootView);
			}
		}
		
	}
	
	/**
	 * 弹窗内容创建成功接口。
	 * @param contentView 弹窗内容View对象。
	 */
	public void onContentViewCreated(View contentView){}
	
	/**
	 * 填充View对象到布局容器中。
	 * @return 填充的View对象。
	 */
	public View createContentView(){ return null;}
	
}
