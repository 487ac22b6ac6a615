/*
 * Click listener that calls the activity's closeActivity whenever the view it is attached to is
 * clicked.
 */
package an1.example.testfacec;

import android.view.View;

class StartClickListener
	implements android.view.View.OnClickListener
{

	public void onClick(View view)
	{
		activity.closeActivity();
	}

	final MainFaceActivity activity;

	StartClickListener(MainFaceActivity mainfaceactivity)
	{
		super();
		activity = mainfaceactivity;
	}
}
