package app.miderel;

import android.view.View;
import android.view.View.OnClickListener;

class LpTryPayClickListener implements OnClickListener
{
	LpTryPayClickListener(LpChangePanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void onClick(View view)
	{
		panel.dispatchClick(6, null, view);
	}

	final LpChangePanel panel;
}
