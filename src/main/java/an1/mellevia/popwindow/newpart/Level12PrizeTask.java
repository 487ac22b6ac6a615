/*
 * Runnable that calls requestLevel12Prize on the given showGiftList once, on the thread that runs
 * it, holding no state of its own.
 */
package an1.mellevia.popwindow.newpart;

class Level12PrizeTask implements Runnable {
    private final showGiftList activity;

    Level12PrizeTask(showGiftList activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Any exception is printed and dropped; the caller never learns the request failed.
        try {
            activity.requestLevel12Prize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
