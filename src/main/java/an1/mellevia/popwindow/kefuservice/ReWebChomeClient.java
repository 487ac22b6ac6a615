/*
 * Chrome client for SDK below 21, where WebView calls openFileChooser with one, two or three
 * arguments. Every form funnels into the two-argument one, which hands the callback and accept
 * type to the FileChooserCallback, here KefuActivity.
 */
package an1.mellevia.popwindow.kefuservice;

import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

public class ReWebChomeClient extends WebChromeClient {

	private FileChooserCallback listener;

	public ReWebChomeClient(FileChooserCallback listener) {
		this.listener = listener;
	}

	/**
	 * The one-argument form has no accept type, so it passes an empty one.
	 */
	public void openFileChooser(ValueCallback uploadMsg) {
		this.openFileChooser(uploadMsg, "");
	}

	public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
		listener.openFileChooserCallBack(uploadMsg, acceptType);
	};

	@Override
	public void openFileChooser(ValueCallback uploadMsg, String acceptType,
            String filetype) {
		// The third argument is dropped.
		this.openFileChooser(uploadMsg, acceptType);
	};
};
