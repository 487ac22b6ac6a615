/*
 * Main-thread handler created in onCreate. A message with what 1 carries the page URL in obj, and
 * that URL is loaded into the activity's WebView.
 */
package an1.mellevia.popwindow.kefuservice;

import android.os.Handler;
import android.os.Message;

class WebLoadHandler extends Handler {

	final KefuActivity activity;
	
	WebLoadHandler(KefuActivity in_activity) {
		super();
		activity = in_activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			String homeURL = msg.obj.toString();
			activity.webView.loadUrl(homeURL);
			// Each such message installs a new PageLoadWebViewClient, replacing any earlier
			// client, so the loading view follows page loads from then on.
			activity.webView.setWebViewClient(new PageLoadWebViewClient(this));
		}
	}
}
