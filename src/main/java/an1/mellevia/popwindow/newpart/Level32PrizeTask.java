/*
 * Runnable that runs showGiftList.requestLevel32Prize a single time on whichever thread executes
 * it, and keeps only the activity reference.
 */
package an1.mellevia.popwindow.newpart;

class Level32PrizeTask implements Runnable {
    private final showGiftList activity;

    Level32PrizeTask(showGiftList activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Exceptions stop here and are printed; the thread just ends without notice.
        try {
            activity.requestLevel32Prize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
