/*
 * Keeps navigation inside the web view and drives the page's loading overlay, which is shown when
 * a page starts and hidden when it finishes.
 */
package mellevia.popontop.part;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PopWebViewClient extends WebViewClient {
	final melleviaWebServerView webServerView;
	
    PopWebViewClient(melleviaWebServerView webServerView)
    {
	  this.webServerView=webServerView;
    }
    

	@Override
	public boolean shouldOverrideUrlLoading(WebView view,
			String url) {
		// Loading the URL here and returning true keeps every link in this WebView instead of
		// passing it to another app.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view,
			String url) {
		webServerView.loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onPageStarted(WebView view,
			String url, Bitmap favicon) {
		webServerView.loadingView.setVisibility(View.VISIBLE);
		
	}
}
