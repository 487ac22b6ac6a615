/*
 * Handles the pick in the options dialog. Item 0 starts a capture intent with request code 0, and
 * any other item starts a content intent with request code 1.
 */
package an1.mellevia.popwindow.kefuservice;

import android.content.DialogInterface;

class ChooserOptionListener implements DialogInterface.OnClickListener {

	final KefuActivity activity;
	
	ChooserOptionListener(KefuActivity in_activity) {
		activity = in_activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			// The intent is kept on the activity because onActivityResult passes it back to
			// MediaChooserHelper.resolveFilePath.
			activity.chooserIntent = MediaChooserHelper.createCaptureIntent();
			activity.startActivityForResult(activity.chooserIntent, 0);
		} else {
			activity.chooserIntent = MediaChooserHelper.createContentIntent();
			activity.startActivityForResult(activity.chooserIntent, 1);
		}
	}

}
