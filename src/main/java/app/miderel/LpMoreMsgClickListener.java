package app.miderel;

import android.view.View;
import android.view.View.OnClickListener;

//更多說明事件
class LpMoreMsgClickListener implements OnClickListener
{
	LpMoreMsgClickListener(LpChangePanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void onClick(View view)
	{
		panel.dispatchClick(2, null, view);
	}

	final LpChangePanel panel;
}
