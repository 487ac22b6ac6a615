/*
 * Keeps link navigation inside the service screen's WebView and ties the shared loading overlay to
 * page loads, so the overlay is shown when a page starts and hidden when it finishes.
 */
package an1.galrerio.usernamedba;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// 控制网页显示
class BdServerWebClient extends WebViewClient {
    final melleviaBDServerNew activity;

    BdServerWebClient(melleviaBDServerNew activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the link in this same view is what keeps later pages inside the app.
        view.loadUrl(url);
        // 返回值是true的时候控制去webView打开，
        // 为false调用系统浏览器或第三方浏览器
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // html加载完成之后，取消加载进度条
        this.activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Each page start shows the overlay again, even after a tap hid it through
        // BdServerLoadingClickListener.
        activity.loadingView.setVisibility(View.VISIBLE);
    }
}
