/*
 * Wraps a KefuActivity so code that holds it can fetch it typed as a plain Activity.
 */
package an1.mellevia.popwindow.kefuservice;

import android.app.Activity;

class ActivityHolder {

	final KefuActivity activity;
	
	ActivityHolder(KefuActivity in_activity) {
		activity = in_activity;
	}

	Activity getActivity() {
		return activity;
	}

}
