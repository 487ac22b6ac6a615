/*
 * Ties the activity's loadingDialog to page loads: the dialog is shown when a page starts and
 * dismissed, if showing, when it finishes.
 */
package an1.payfor_MOL_test;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PayWebViewClient extends WebViewClient
{
	
	private final PayForAct_MOL_ST activity;

	PayWebViewClient(PayForAct_MOL_ST activity) {
		this.activity = activity;
	}

	public void onPageFinished(WebView view, String url)
	{
		this.activity.loadingDialog.dismissIfShowing();
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		this.activity.loadingDialog.show();
	}

	/**
	 * Loads every link in this same WebView and returns true, so the link is not passed on to
	 * another app.
	 */
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		view.loadUrl(url);
		return true;
	}
}
