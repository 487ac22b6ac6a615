/*
 * Forwards the WebView's page-load progress, 0 to 100, to the activity's loadingDialog so the
 * dialog tracks loading.
 */
package an1.payfor_MOL_test;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PayWebChromeClient 
extends WebChromeClient
{
	
	private final PayForAct_MOL_ST activity;

	PayWebChromeClient(PayForAct_MOL_ST activity) {
		this.activity = activity;
	}

	public void onProgressChanged(WebView view, int newProgress)
	{
		this.activity.loadingDialog.setProgress(newProgress);
	}
}
