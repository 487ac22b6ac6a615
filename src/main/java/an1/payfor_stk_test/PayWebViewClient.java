/*
 * Keeps navigation inside the payment WebView and ties the loading dialog to page loads: it is
 * shown when a page starts and hidden when the page finishes.
 */
package an1.payfor_stk_test;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PayWebViewClient extends WebViewClient {
	final PayForAct_stk activity;

	PayWebViewClient(PayForAct_stk activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true tells WebView that the host handled the URL, which here means loading it
		// in the same view.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.payController.dismissIfShowing();
	}

	@Override
	public void onPageStarted (WebView view, String url, Bitmap favicon) {
		activity.payController.show();
	}

}
