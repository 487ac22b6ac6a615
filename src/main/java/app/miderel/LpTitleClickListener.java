package app.miderel;

import android.view.View;
import android.view.View.OnClickListener;

//標題按鈕事件
class LpTitleClickListener implements OnClickListener
{
	LpTitleClickListener(LpChangePanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void onClick(View view)
	{
		panel.dispatchClick(4, null, view);
	}

	final LpChangePanel panel;
}
