package app.miderel;

import android.view.View;
import android.view.View.OnClickListener;

//在線客服按鈕事件
class LpServiceClickListener implements OnClickListener
{
	LpServiceClickListener(LpChangePanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void onClick(View view)
	{
		panel.dispatchClick(5, null, view);
	}

	final LpChangePanel panel;
}
