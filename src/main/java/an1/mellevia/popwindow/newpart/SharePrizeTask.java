/*
 * Runnable that calls requestSharePrize on the held showGiftList once, on whatever thread runs it,
 * and keeps only that reference.
 */
package an1.mellevia.popwindow.newpart;

class SharePrizeTask implements Runnable {
    private final showGiftList activity;

    SharePrizeTask(showGiftList activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Errors are printed and dropped; no caller sees the failed request.
        try {
            activity.requestSharePrize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
