/*
 * Forwards WebView load progress, which runs from 0 to 100, into the activity's loading dialog.
 */
package an1.payfor_stk_test;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PayWebChromeClient extends WebChromeClient {

	final PayForAct_stk activity;
	
	PayWebChromeClient(PayForAct_stk activity) {
		this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.payController.setProgress(newProgress);
	}
}
