/*
 * Hosts the customer-service web page in a WebView and routes the page's file uploads through a
 * capture-or-pick choice. onCreate wires the views and posts a LoadUrlRunnable to a WebLoadHandler
 * to load homeUrl. It then picks the chrome client by SDK level: ReWebChomeClient below 21,
 * KefuChromeClient from 21 on. The page's callback waits in filePathCallback, and the launched
 * intent waits in chooserIntent, until onActivityResult answers. Closing by the title button or
 * the back key starts FxService and finishes.
 */
package an1.mellevia.popwindow.kefuservice;

import an1.example.testfacec.R;
import mellevia.popontop.part.FxService;
import mellevia.popontop.part.staticDataForPop;
import an1.mellevia.popwindow.share.ShareUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;

@SuppressLint("NewApi")
public class KefuActivity extends Activity implements FileChooserCallback {

	/**
	 * Start address that LoadUrlRunnable hands to HomeUrlTask when the load begins.
	 */
	String homeUrl = "http://appsmobile.example/service/index_v2.jsp?";
	/**
	 * These three are read once, when the activity object is constructed. Later changes to the
	 * shared static values are not seen by this instance.
	 */
	final String shareType = ShareUtils.getShareType();
	final String gameCode = staticDataForPop.getGameCode();
	final String siteCode = staticDataForPop.getSiteCode();
	WebView webView;
	Button titleButton;
	View loadingView;
	/**
	 * Pending upload answer for the page. openFileChooserCallBack sets it and
	 * ChooserCancelListener clears it. Only one request is tracked, so a new one overwrites the
	 * old.
	 */
	ValueCallback filePathCallback;
	/**
	 * KefuChromeClient.openChooser sets this. onActivityResult hands request code 4 results to it.
	 */
	FileChooser fileChooser;
	Intent chooserIntent;
	String chooserPath;
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		// requestFeature must run before setContentView, or the window throws.
		window.requestFeature(Window.FEATURE_PROGRESS);
		setProgressBarIndeterminateVisibility(true);
		setContentView(R.layout.mellevia_kefu53);
		loadingView = findViewById(R.id.mellevia_dbyld_loading);
		TextView tv = (TextView) findViewById(R.id.an1_mypayonetitle);
		tv.setText("聯繫客服");

		webView = (WebView) findViewById(R.id.an1_yibaotestweb);
		int sdk = android.os.Build.VERSION.SDK_INT;
		titleButton = (Button) findViewById(R.id.an1_mytitlebut);
		titleButton.setOnClickListener(new CloseClickListener(this));
		
		// The handler is created on the main thread, so the messages it handles, such as the URL
		// to load, reach the WebView on the thread that owns it.
		handler = new WebLoadHandler(this);
		handler.post(new LoadUrlRunnable(this));
		
		loadingView.setOnClickListener(new LoadingClickListener(this));
		
		// Below SDK 21, WebView calls the openFileChooser forms, which ReWebChomeClient forwards
		// here. From 21 on, KefuChromeClient.onShowFileChooser is used instead.
		if (sdk < 21) {
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setWebChromeClient(new ReWebChomeClient(this));
		} else {
			setupWebView(webView);
		}

	}

	private void setupWebView(WebView in_webView) {

		in_webView.getSettings().setJavaScriptEnabled(true);
		in_webView.setWebChromeClient(new KefuChromeClient(this));

	}

	@Override
	public void onBackPressed() {
		// The first back press only dismisses a visible loading overlay. The screen is left only
		// when the overlay is already hidden.
		if (loadingView.getVisibility() == View.VISIBLE) {
			loadingView.setVisibility(View.GONE);
		} else {
			startFxServiceAndFinish();
		}
	}

	/**
	 * Starts FxService with ActID 200 in its extras, then finishes. The null check covers a call
	 * made before onCreate has set loadingView.
	 */
	protected void startFxServiceAndFinish() {
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
		}
		Intent intent = new Intent(this, FxService.class);
		Bundle bundle = new Bundle();
		bundle.putInt("ActID", 200);
		intent.putExtras(bundle);
		startService(intent);
		finish();
	}
	
	@Override
	public void openFileChooserCallBack(ValueCallback uploadFile,
			String acceptType) {
		// Stores the page's callback for onActivityResult or ChooserCancelListener to answer, then
		// asks the user how to supply the file.
		filePathCallback = uploadFile;
		showOptions();
	}

	/**
	 * The option list comes from R.array.titles. ChooserOptionListener maps position 0 to capture
	 * and any other position to content picking. A cancel without a choice goes to
	 * ChooserCancelListener.
	 */
	@JavascriptInterface
	public void showOptions() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setOnCancelListener(new ChooserCancelListener(this));
		builder.setTitle("操作");
		builder.setItems(R.array.titles, new ChooserOptionListener(this));
		builder.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		try {
			// The early null answer applies only when filePathCallback is set, which happens on
			// the pre-21 path. From SDK 21 it stays null, so cancelled results still reach the
			// switch and the FileChooser.
			if (resultCode != RESULT_OK && filePathCallback != null) {
				filePathCallback.onReceiveValue(null);
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		switch (requestCode) {
		// Results with request code 4 are passed to the FileChooser that
		// KefuChromeClient.openChooser stored.
		case 4:
			try {
				if (fileChooser != null) {
					fileChooser.handleResult(resultCode, intent);
					filePathCallback.onReceiveValue(null);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		case 1:
			// falls through to resolve the chosen file
		case 0:
			// Codes 0 and 1 come from ChooserOptionListener. uri stays null unless the resolved
			// path names an existing file, so an empty or missing path gives the page null.
			Uri uri = null;
			try {
				if (filePathCallback == null) {
					filePathCallback.onReceiveValue(null);
				} else {
					// Resolves the path from both the launched chooserIntent and the returned
					// intent.
					String filePath = MediaChooserHelper.resolveFilePath(this,
							chooserIntent, intent);
					if (!TextUtils.isEmpty(filePath)) {
						File file = new File(filePath);
						if (file.exists()) {
							uri = Uri.fromFile(new File(filePath));
						}

					}
					// Called even when uri is null, so on this path the pending upload always gets
					// an answer.
					filePathCallback.onReceiveValue(uri);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;

		}

	}

}
