/*
 * Runnable whose run makes one call to showGiftList.requestLevel50Prize on the executing thread,
 * using only the stored activity.
 */
package an1.mellevia.popwindow.newpart;

class Level50PrizeTask implements Runnable {
    private final showGiftList activity;

    Level50PrizeTask(showGiftList activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Exceptions are caught and printed only, so the thread exits silently.
        try {
            activity.requestLevel50Prize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
