/*
 * Runnable wrapping one call of requestLevel20Prize on the held showGiftList, so the request can
 * be handed to a thread.
 */
package an1.mellevia.popwindow.newpart;

class Level20PrizeTask implements Runnable {
    private final showGiftList activity;

    Level20PrizeTask(showGiftList activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Failures are printed only; nothing retries or reports the request.
        try {
            activity.requestLevel20Prize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
