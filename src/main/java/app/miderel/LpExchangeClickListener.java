package app.miderel;

import android.view.View;
import android.view.View.OnClickListener;

//兌換按鈕事件
class LpExchangeClickListener implements OnClickListener
{
	LpExchangeClickListener(LpChangePanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void onClick(View view)
	{
		panel.dispatchClick(0, null, view);
	}

	final LpChangePanel panel;
}
