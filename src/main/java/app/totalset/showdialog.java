/*
 * Builds and at once shows alert dialogs from resource ids or plain strings; each constructor call
 * shows a new dialog, and the instance serves only as owner for the Error_WEB button listeners.
 * The context passed in must be able to host a dialog, such as an Activity.
 */
package app.totalset;

import an1.example.testfacec.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;

public class showdialog {

	public showdialog() {
	}

	public showdialog(Activity activity, int title, int content, int condition) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		Resources res = activity.getResources();
		String _title = res.getString(title);
		String _content = res.getString(content);

		builder.setTitle(_title);
		builder.setMessage(_content);

		// Condition 0 adds a second button that opens Error_WEB; any other value leaves only the
		// confirm button.
		switch (condition) {
		case 0:
			builder.setNegativeButton(R.string.an1_dialog_go,
					new ErrorWebCancelListener(this, activity));
			break;
		default:
			break;
		}
		// When PayHelper.showPositive is false, the dialog gets no confirm button and is never
		// shown.
		if(PayHelper.showPositive){
			builder.setPositiveButton(R.string.Ensure, null);
			builder.show();
		}
	}

	public showdialog(Context context, int title, int content) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		Resources res = context.getResources();
		String _title = res.getString(title);
		String _content = res.getString(content);

		builder.setTitle(_title);
		builder.setMessage(_content);

		// A null listener means the button just closes the dialog.
		builder.setPositiveButton(R.string.Ensure, null);
		builder.show();
	}

	public showdialog(Context context, String title, String content) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setTitle(title);
		builder.setMessage(content);

		builder.setPositiveButton(R.string.Ensure, null);
		builder.show();
	}

	public void showConfirmDialog(Activity activity, String title,
			String content, int condition) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		builder.setMessage(content);

		switch (condition) {
		case 0:
			builder.setNegativeButton(R.string.an1_dialog_go,
					new ErrorWebOkListener(this, activity));
			break;
		default:
			break;
		}
		builder.setPositiveButton(R.string.Ensure, null);
		builder.show();
	}

}
