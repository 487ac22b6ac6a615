/*
 * Runnable that sends the activity's statusText to saveInviteResult. The field is read when run
 * executes, not when the task is built, so later changes to it are sent.
 */
package an1.mellevia.popwindow.newpart;

class SaveInviteResultTask implements Runnable {
    private final showGiftList activity;

    SaveInviteResultTask(showGiftList activity) {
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
