/*
 * Chrome client used from SDK 21. It shows page alert and confirm calls as native dialogs titled
 * with a short form of the page URL, and turns onShowFileChooser requests into a FileChooser
 * stored on the activity. Each dialog listener holds the JsResult, so the script resumes only when
 * a button is pressed.
 */
package an1.mellevia.popwindow.kefuservice;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.net.URL;

class KefuChromeClient extends WebChromeClient {

	final KefuActivity activity;

	public KefuChromeClient(KefuActivity in_activity) {
		super();
		activity = in_activity;
	}

	private String shortenUrl(String rawUrl) {
		try {
			URL url = new URL(rawUrl);
			String authority = url.getHost();
			if (authority == null || authority.isEmpty()) {
				if (rawUrl.startsWith("file:")) {
					String file = url.getFile();
					if (file == null || file.isEmpty()) {
						return rawUrl;
					}
					return file;
				}
				return rawUrl;
			}
			return url.getProtocol() + "://" + authority;
		} catch (Exception e) {
			return rawUrl;
		}
	}
	
	/**
	 * Replaces any earlier FileChooser on the activity, so onActivityResult delivers only to the
	 * latest request.
	 */
	public void openChooser(ValueCallback uploadMsg,
			String acceptType, String capture) {
		activity.fileChooser = new FileChooser(activity, new ActivityHolder(activity));
		activity.fileChooser.open(uploadMsg, acceptType, capture);
	}
	
	@Override
	public boolean onJsAlert(WebView view, String url,
			String message, JsResult result) {
		final String shortenUrl = shortenUrl(url);
		// The dialog is not cancelable, so it can end only through OK, which always confirms the
		// JsResult. Returning true tells WebView the alert is handled here.
		new AlertDialog.Builder(activity).setTitle(shortenUrl)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok,
						new AlertOkListener(this, result)).setCancelable(false)
				.create().show();
		return true;
	};

	@Override
	public boolean onJsConfirm(WebView view, String url,
			String message, JsResult result) {
		final String shortenUrl = shortenUrl(url);
		// Cancelling by the back key is off, so one of the two buttons always settles the
		// JsResult.
		new AlertDialog.Builder(activity).setTitle(shortenUrl)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok,
						new ConfirmOkListener(this, result))
				.setNegativeButton(android.R.string.cancel,
						new ConfirmCancelListener(this, result)).setCancelable(false)
				.create().show();
		return true;
	};
	
	@Override
	public boolean onShowFileChooser(WebView webView,
			ValueCallback filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
		String[] acceptTypes = fileChooserParams.getAcceptTypes();
		String acceptType = "";
		for (int i = 0; i < acceptTypes.length; i++) {
			if (acceptTypes[i] == null || acceptTypes[i].length() == 0) {
				continue;
			}
			acceptType += acceptTypes[i] + ";";
		}
		if (acceptType.length() == 0) {
			acceptType = "*/*";
		}
		// The adapter wraps the platform callback, which expects a Uri array. Returning true tells
		// WebView the request was taken and its callback will be called.
		final ChooserCallbackAdapter callback = new ChooserCallbackAdapter(this, filePathCallback);
		openChooser(callback, acceptType, "filesystem");
		return true;
	}
}
