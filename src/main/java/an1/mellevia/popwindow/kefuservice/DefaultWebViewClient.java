/*
 * Base WebViewClient whose page start and finish hooks only defer to the platform.
 * PageLoadWebViewClient extends it and overrides both to drive the loading view.
 */
package an1.mellevia.popwindow.kefuservice;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DefaultWebViewClient extends WebViewClient {

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

}
