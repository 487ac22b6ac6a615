/*
 * BaiduSdkPopup's dismiss callback; onDismiss does nothing, so closing triggers no extra work.
 */
package app.evlelin.use;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener
{
	final BaiduSdkPopup owner;
	
	PopupDismissListener(BaiduSdkPopup owner)
	{
		this.owner = owner;
	}

	@Override
	public void onDismiss()
	{
		
	}
	
}
