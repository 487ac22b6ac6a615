/*
 * Runnable that calls showGiftList.requestInvitePrize once on whatever thread runs it, keeping the
 * activity so the request acts on its state.
 */
package an1.mellevia.popwindow.newpart;

class InvitePrizeTask implements Runnable {
    private final showGiftList activity;

    InvitePrizeTask(showGiftList activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Any exception is printed only; the request is not retried or reported.
        try {
            activity.requestInvitePrize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
