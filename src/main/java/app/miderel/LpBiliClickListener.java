package app.miderel;

import android.view.View;
import android.view.View.OnClickListener;

//兌換比例事件
class LpBiliClickListener implements OnClickListener
{
	LpBiliClickListener(LpChangePanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void onClick(View view)
	{
		panel.dispatchClick(3, null, view);
	}

	final LpChangePanel panel;
}
