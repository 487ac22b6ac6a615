/*
 * Bridges a single-Uri file choice to a WebView callback that expects an array. KefuChromeClient
 * wraps the platform file-chooser callback in it and hands it on as a plain ValueCallback.
 */
package an1.mellevia.popwindow.kefuservice;

import android.net.Uri;
import android.webkit.ValueCallback;

class ChooserCallbackAdapter implements ValueCallback {

	final KefuChromeClient chromeClient;
	private final ValueCallback callback;
	
	ChooserCallbackAdapter(KefuChromeClient in_chromeClient, ValueCallback in_callback) {
		chromeClient = in_chromeClient;
		callback = in_callback;
	}
	
	/**
	 * A chosen file becomes a one-element array. A null Uri is passed on as null, not as an empty
	 * array.
	 */
	public void deliverUri(Uri uri) {
        Uri[] uris = (uri != null)
                ? new Uri[] { uri }
                : null;
        callback.onReceiveValue(uris);
    }
	
	@Override
	public void onReceiveValue(Object value) {
		deliverUri((Uri)value);
	}
}
