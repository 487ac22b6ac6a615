/*
 * Runnable that, when run, starts a new thread running a ShareInfoFetcher built from the
 * activity's shareBaseUrl, gameCode and shareAppName, then returns at once without waiting.
 */
package an1.mellevia.popwindow.newpart;

import an1.mellevia.popwindow.share.ShareInfoFetcher;

class WorkerStarter implements Runnable {
    private final showGiftList activity;

    WorkerStarter(showGiftList activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new Thread(new ShareInfoFetcher(activity.shareBaseUrl, activity.gameCode, activity.shareAppName)).start();
    }
}
