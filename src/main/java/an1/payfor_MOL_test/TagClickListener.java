/*
 * Click handler that passes the clicked view's tag, which must be a String, to handleTag unless
 * the activity is busy.
 */
package an1.payfor_MOL_test;

import android.view.View;

class TagClickListener implements View.OnClickListener 
{
	
	private final PayForAct_MOL_PW activity;

	TagClickListener(PayForAct_MOL_PW activity) 
	{
		this.activity = activity;
	}

	public void onClick(View view) 
	{
		if (!this.activity.isBusyAndWarn()) 
		{
			String str = (String) view.getTag();
			
			this.activity.handleTag(str);
		}
	}
}
