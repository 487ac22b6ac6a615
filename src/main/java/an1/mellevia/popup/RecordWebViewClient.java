/*
 * Loads each link clicked in a record page into the same WebView and returns true, so navigation
 * stays inside the popup.
 */
package an1.mellevia.popup;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class RecordWebViewClient extends WebViewClient {
	final LpChangeMorePopup owner;

	RecordWebViewClient(LpChangeMorePopup owner) {
		this.owner = owner;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
