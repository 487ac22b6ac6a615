package an1.mellevia.popwindow.newpart;

class PostShareTask implements Runnable {
    private final showGiftList activity;

    PostShareTask(showGiftList activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Posts statusText through saveInviteResult; failures are only printed, not reported.
            activity.saveInviteResult(activity.statusText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
