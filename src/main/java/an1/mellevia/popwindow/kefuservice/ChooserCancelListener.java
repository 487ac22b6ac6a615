/*
 * Runs when the options dialog from KefuActivity.showOptions is dismissed without a choice.
 */
package an1.mellevia.popwindow.kefuservice;

import android.content.DialogInterface;

class ChooserCancelListener implements DialogInterface.OnCancelListener {
	
	final KefuActivity activity;
	
	ChooserCancelListener(KefuActivity in_activity) {
		activity = in_activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Answers the page's pending callback with null and clears it, so the same callback is
		// never answered twice and a later request starts fresh.
		if (activity.filePathCallback != null) {
			activity.filePathCallback.onReceiveValue(null);
			activity.filePathCallback = null;
		}
	}

}
