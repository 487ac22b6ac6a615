/*
 * Click listener that closes the given MyListBuildActivity through closeScreen, which finishes the
 * activity.
 */
package an1.example.testfacec;

import android.view.View;

class CloseClickListener
	implements android.view.View.OnClickListener
{

	public void onClick(View view)
	{
		activity.closeScreen();
	}

	final MyListBuildActivity activity;

	CloseClickListener(MyListBuildActivity mylistbuildactivity)
	{
		super();
		activity = mylistbuildactivity;
	}
}
