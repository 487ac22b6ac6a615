/*
 * Negative-button handler for JavaScript confirm dialogs. Cancelling the held JsResult makes the
 * page's confirm() call return false.
 */
package an1.mellevia.popwindow.kefuservice;

import android.content.DialogInterface;
import android.webkit.JsResult;

class ConfirmCancelListener implements DialogInterface.OnClickListener {

	final KefuChromeClient chromeClient;
	private final JsResult result;

	ConfirmCancelListener(KefuChromeClient in_chromeClient,
			JsResult in_result) {
		chromeClient = in_chromeClient;
		result = in_result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.cancel();
	}

}
