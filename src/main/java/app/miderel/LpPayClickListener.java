package app.miderel;

import android.view.View;
import android.view.View.OnClickListener;

//現在支付事件
class LpPayClickListener implements OnClickListener
{
	LpPayClickListener(LpChangePanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void onClick(View view)
	{
		panel.dispatchClick(1, null, view);
	}

	final LpChangePanel panel;
}
