/*
 * Receives the older file-chooser request that ReWebChomeClient forwards; KefuActivity implements
 * it.
 */
package an1.mellevia.popwindow.kefuservice;

import android.webkit.ValueCallback;

public interface FileChooserCallback {
	public void openFileChooserCallBack(ValueCallback uploadFile,
			String acceptType);

}
