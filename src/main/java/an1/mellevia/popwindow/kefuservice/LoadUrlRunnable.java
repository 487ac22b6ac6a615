/*
 * Posted from onCreate. Its run starts a new thread for HomeUrlTask with the activity and the
 * homeUrl read at that moment.
 */
package an1.mellevia.popwindow.kefuservice;

class LoadUrlRunnable implements Runnable {

	final KefuActivity activity;
	
	LoadUrlRunnable(KefuActivity in_activity) {
		activity = in_activity;
	}

	@Override
	public void run() {
		new Thread(new HomeUrlTask(activity, activity.homeUrl)).start();
	}

}
