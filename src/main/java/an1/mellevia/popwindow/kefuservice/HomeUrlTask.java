package an1.mellevia.popwindow.kefuservice;

import android.net.Uri;

/**
 * Builds the customer-service page's address from the game's codes and hands it to the activity's
 * handler (what 1), which loads it.
 */
class HomeUrlTask implements Runnable {

	final KefuActivity activity;
	private final String homeUrl;

	HomeUrlTask(KefuActivity in_activity, String in_homeUrl) {
		activity = in_activity;
		homeUrl = in_homeUrl;
	}

	@Override
	public void run() {
		String url = homeUrl + "packageName=" + Uri.encode(activity.shareType) + "&siteCode="
				+ Uri.encode(activity.siteCode) + "&gameCode=" + Uri.encode(activity.gameCode);
		activity.handler.obtainMessage(1, url).sendToTarget();
	}

}
