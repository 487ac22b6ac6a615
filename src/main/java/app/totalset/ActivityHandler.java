/*
 * Routes numbered messages to MyListBuildActivity callbacks on the thread that built this handler,
 * so work done elsewhere, such as PayPollTask's timer, can drive the screen. The value of what
 * selects the callback, and unknown values are dropped.
 */
package app.totalset;

import an1.example.testfacec.MyListBuildActivity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class ActivityHandler extends Handler {
	MyListBuildActivity activity;

	public ActivityHandler(MyListBuildActivity activity) {
		this.activity = new WeakReference<MyListBuildActivity>(activity).get();
	}

	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.setupListView();
			break;
		case 1:
			activity.onResult(msg.obj);
			break;
		case 2:
			activity.onEvent(msg.arg1, msg.obj);
			break;
		case 3:
			activity.onMessage(msg.arg1, msg.obj);
			break;
		// Expects an int[] of at least two entries, as PayPollTask sends two string resource ids.
		case 4:
			int[] r = (int[]) msg.obj;
			activity.showPopup(r[0], r[1]);
			break;
		case 5:
			activity.handleControl(msg.arg1);
			break;
		case 6:
			activity.setupListeners(msg.arg1, msg.obj);
			break;
		case 7:
			activity.showErrorDialog();
			break;
		default:
			break;
		}
	}
}
