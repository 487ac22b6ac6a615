package app.miderel;

import android.view.View;
import android.view.View.OnClickListener;

class TryPlayMoreClickListener implements OnClickListener
{

	TryPlayMoreClickListener(TryPlayPanel panel)
	{
		this.panel = panel ;
	}
	@Override
	public void onClick(View view)
	{
		panel.dispatchClick(10001, null, view);
	}
	final TryPlayPanel panel ;
}
