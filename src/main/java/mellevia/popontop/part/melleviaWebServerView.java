/*
 * Activity that shows a page in a WebView, with a title bar and a loading overlay. onCreate reads
 * the url and param extras, falls back to ServiceRequest when there are no extras, and loads the
 * page. Leaving through the title button or the back key sends ActID 200 to FxService, so the
 * floating button shows again, then finishes the activity.
 */
package mellevia.popontop.part;

import an1.example.testfacec.R;
import app.totalset.ServiceRequest;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import org.apache.http.util.EncodingUtils;

public class melleviaWebServerView extends Activity {

	Button titleButton;
	View loadingView;
	/**
	 * Title shown in the bar; resolveUrls replaces it depending on whether the page is the service
	 * URL.
	 */
	String titleText = "聯繫客服";

	private String[] resolveUrls(Bundle data) {
		
		String serviceUrl = ServiceRequest
				.getServiceUrl();
		String[] params = null;

		if (data != null) {
			String param = data.getString("param"), url = data.getString("url");

			// A missing url falls back to the service URL, which also selects the first title.
			url = url == null ? serviceUrl : url;

			titleText = url.equals(serviceUrl) ? "聯繫客服" : "資訊";

			params = new String[] { url, param };

		} else
			params = ServiceRequest
					.buildDefaultParams(melleviaWebServerView.this);

		return params;
	}

	void closeAndStartService() {
		if (loadingView != null)
			loadingView.setVisibility(View.GONE);
		Intent intent = new Intent(melleviaWebServerView.this, FxService.class);
        Bundle extras = new Bundle();
        extras.putInt("ActID", 200);
        intent.putExtras(extras);
        melleviaWebServerView.this.startService(intent);
        melleviaWebServerView.this.finish();
	}

	@SuppressLint("SetJavaScriptEnabled")
	void loadPage(String[] params) {
		WebView webView = ((WebView) melleviaWebServerView.this
				.findViewById(R.id.an1_yibaotestweb));
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
	
		// A non-empty param is sent as a POST body; otherwise the URL is loaded with a GET.
		if ((params)[1] != null && (params)[1].length() > 0)
			webView.postUrl((params)[0], EncodingUtils.getBytes((params)[1], "BASE64"));
		else
			webView.loadUrl((params)[0]);

		webView.setWebViewClient(new PopWebViewClient(this));
		
		webView.setDownloadListener(new PopDownloadListener(this));

	}

	@Override
	public void onBackPressed() {
		// Back first dismisses the loading overlay if it is shown; only a second press leaves the
		// page.
		if (loadingView.getVisibility() == View.VISIBLE)
			loadingView.setVisibility(View.GONE);
		else
			closeAndStartService();
	}
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, as Android requires.
		this.getWindow().requestFeature(Window.FEATURE_PROGRESS);
		this.setProgressBarIndeterminateVisibility(true);
		melleviaWebServerView.this.setContentView(R.layout.mellevia_bdyld_mainserver_root);
		loadingView = this.findViewById(R.id.mellevia_dbyld_loading);
		titleButton = ((Button) findViewById(R.id.an1_mytitlebut));
		titleButton.setOnClickListener(new CloseClickListener(this));
		loadingView.setOnClickListener(new LoadingClickListener(this));

		String[] params = resolveUrls(melleviaWebServerView.this.getIntent()
				.getExtras());

		if (params != null) {
			loadPage(params);
			// The overlay is shown right after loading starts and stays until the client's
			// onPageFinished hides it.
			loadingView.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(melleviaWebServerView.this, "數據不全，請再次進入",
					Toast.LENGTH_SHORT).show();
		}

		TextView title = (TextView) findViewById(R.id.an1_mypayonetitle);
		if (title != null)
			title.setText(titleText);
	}

	@Override
	protected void onDestroy() {
		if (loadingView != null)
			loadingView.setVisibility(View.GONE);
		super.onDestroy();
	}

}
