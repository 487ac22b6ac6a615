/*
 * Runnable that calls requestLevel5Prize on the held showGiftList once, on whichever thread runs
 * it, and keeps no other state.
 */
package an1.mellevia.popwindow.newpart;

class Level5PrizeTask implements Runnable {
    private final showGiftList activity;

    Level5PrizeTask(showGiftList activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Exceptions are only printed, so a failed request ends this thread quietly.
        try {
            activity.requestLevel5Prize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
