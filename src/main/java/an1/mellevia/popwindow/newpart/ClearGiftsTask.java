package an1.mellevia.popwindow.newpart;

class ClearGiftsTask implements Runnable {
    private final showGiftList activity;

    ClearGiftsTask(showGiftList activity) {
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
