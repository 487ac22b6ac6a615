/*
 * Click listener that prepares the activity's popup and shows it centred in the clicked view's
 * window. It skips showAtLocation when the popup is already visible, so the popup is not shown
 * twice.
 */
package an1.example.testfacec;

import android.view.Gravity;
import android.view.View;

class PopupClickListener
	implements android.view.View.OnClickListener
{

	public void onClick(View view)
	{
		activity.showPopup();
		if (!activity.popupWindow.isShowing())
		{
			activity.popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
		}
	}

	final MainFaceActivity activity;

	PopupClickListener(MainFaceActivity mainfaceactivity)
	{
		super();
		activity = mainfaceactivity;
	}
}
