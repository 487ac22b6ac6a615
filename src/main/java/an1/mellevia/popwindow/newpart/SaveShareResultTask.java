/*
 * Runnable that passes the activity's statusText to saveShareResult. The field is read only when
 * run executes, so the value at that moment is what gets sent.
 */
package an1.mellevia.popwindow.newpart;

class SaveShareResultTask implements Runnable {
    private final showGiftList activity;

    SaveShareResultTask(showGiftList activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Sends whatever statusText holds at run time, as set by ShareCallback on success.
            activity.saveShareResult(activity.statusText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
