/*
 * Shows the loading overlay when a page starts and hides it when the page finishes, reaching the
 * activity through the WebLoadHandler that installed this client. The overrides skip the base
 * calls, which in DefaultWebViewClient only defer to the platform.
 */
package an1.mellevia.popwindow.kefuservice;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

class PageLoadWebViewClient extends DefaultWebViewClient {

	final WebLoadHandler handler;

	PageLoadWebViewClient(WebLoadHandler in_handler) {
		super();
		handler = in_handler;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		handler.activity.loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		handler.activity.loadingView.setVisibility(View.VISIBLE);
	}

}
