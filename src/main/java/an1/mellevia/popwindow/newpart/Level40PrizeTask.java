/*
 * Runnable that makes one requestLevel40Prize call on the held showGiftList, so it can be started
 * on a thread of the caller's choosing.
 */
package an1.mellevia.popwindow.newpart;

class Level40PrizeTask implements Runnable {
    private final showGiftList activity;

    Level40PrizeTask(showGiftList activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A failing request is printed and swallowed, ending this runnable quietly.
        try {
            activity.requestLevel40Prize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
