/*
 * Closes the owning BaiduSdkPopup when the title image is clicked.
 */
package app.evlelin.use;

import android.view.View;

class CloseClickListener implements View.OnClickListener
{
	final BaiduSdkPopup owner;

	CloseClickListener(BaiduSdkPopup owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		owner.dismissPopup();
	}
	
}
