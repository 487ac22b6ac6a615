/*
 * WebView download listener that starts an ACTION_VIEW intent for the download URL through
 * webServerView. It ignores the user agent, content disposition, MIME type and length, and hands
 * the link on as it is.
 */
package mellevia.popontop.part;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download that the page starts to the system, which opens the link in a browser or
 * download app.
 */
class PopDownloadListener implements DownloadListener {
	final melleviaWebServerView webServerView;

	PopDownloadListener(melleviaWebServerView webServerView) {
		this.webServerView = webServerView;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		webServerView.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
