package an1.mellevia.popwindow.newpart;

class UploadGiftsTask implements Runnable {
    private final showGiftList activity;

    UploadGiftsTask(showGiftList activity) {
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
