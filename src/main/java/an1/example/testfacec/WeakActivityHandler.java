/*
 * Handler that maps message codes to MainFaceActivity actions. It overrides dispatchMessage, so
 * every message goes straight through this switch. Unknown codes are ignored.
 */
package an1.example.testfacec;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.ref.WeakReference;

class WeakActivityHandler extends Handler
{

	public void dispatchMessage(Message message)
	{
		switch (message.what)
		{
		// Code 0 ends initial loading: it sets up the grid, pauses loading and then starts the
		// background check, in that order.
		case 0:
			activity.setupGrid();
			activity.pauseLoading();
			activity.startBackgroundCheck();
			break;
		case 1:
			activity.showResultDialog(message.arg1, message.obj);
			break;
		case 2:
			activity.onPayMethodSelected(message.obj);
			break;
		case 3:
			activity.resumeLoading();
			break;
		// Codes 4, 5 and 6 cast obj to String, so senders must pass a String or the cast throws.
		case 4:
			activity.updateMarquee(message.arg1, (String) message.obj);
			break;
		case 5:
			activity.setStatusText((String) message.obj);
			break;
		case 6:
			activity.startPayment((String) message.obj);
			break;
		case 7:
			activity.pauseLoading();
			break;
		case 8:
			Toast.makeText(activity, (String) message.obj, Toast.LENGTH_SHORT)
					.show();
			break;
		default:
			break;
		}
	}

	MainFaceActivity activity;

	WeakActivityHandler(MainFaceActivity mainfaceactivity)
	{
		super();
		activity = (MainFaceActivity) (new WeakReference(mainfaceactivity))
				.get();
	}
}
