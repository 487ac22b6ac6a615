/*
 * Runnable that calls showGiftList.requestNewCardPrize once, on the thread that runs it, through
 * the stored activity reference.
 */
package an1.mellevia.popwindow.newpart;

class NewCardPrizeTask implements Runnable {
    private final showGiftList activity;

    NewCardPrizeTask(showGiftList activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Exceptions from the request are printed only; the thread then ends.
        try {
            activity.requestNewCardPrize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
