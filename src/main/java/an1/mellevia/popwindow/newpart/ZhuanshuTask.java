/*
 * Runnable that calls the activity's requestZhuanshuPrize with the fixed argument "zhuanshu",
 * catching and printing any Exception so it does not escape run.
 */
package an1.mellevia.popwindow.newpart;

class ZhuanshuTask implements Runnable {
    private final showGiftList activity;

    ZhuanshuTask(showGiftList activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.requestZhuanshuPrize("zhuanshu");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
