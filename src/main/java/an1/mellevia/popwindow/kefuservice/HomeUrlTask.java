package an1.mellevia.popwindow.kefuservice;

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
		String url = homeUrl + "packageName=" + activity.shareType + "&siteCode="
				+ activity.siteCode + "&gameCode=" + activity.gameCode;
		activity.handler.obtainMessage(1, url).sendToTarget();
	}

}
