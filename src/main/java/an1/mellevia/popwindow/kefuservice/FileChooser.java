package an1.mellevia.popwindow.kefuservice;

import android.app.Activity;
import android.content.Intent;
import android.webkit.ValueCallback;

/**
 * Lets the page's file input pick a file (request code 4) and hands the chosen Uri, or null, to
 * the page's callback.
 */
class FileChooser {

	final KefuActivity activity;
	private final ActivityHolder holder;
	private ValueCallback callback;

	FileChooser(KefuActivity in_activity, ActivityHolder in_holder) {
		activity = in_activity;
		holder = in_holder;
	}

	/**
	 * acceptType lists MIME types, each followed by ";"; the first one is asked for. capture
	 * "filesystem" picks among existing files.
	 */
	void open(ValueCallback cb, String acceptType, String capture) {
		callback = cb;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType(acceptType.split(";")[0]);
		holder.getActivity().startActivityForResult(Intent.createChooser(intent, null), 4);
	}

	void handleResult(int resultCode, Intent data) {
		if (callback != null) {
			callback.onReceiveValue(resultCode == Activity.RESULT_OK && data != null ? data.getData() : null);
			callback = null;
		}
	}

}
