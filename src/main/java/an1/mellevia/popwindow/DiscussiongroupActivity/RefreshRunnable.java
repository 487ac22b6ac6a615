/*
 * Background task that loads page 1 of the topic list through loadQuestionPage, logging any
 * exception instead of letting it end the thread.
 */
package an1.mellevia.popwindow.DiscussiongroupActivity;

class RefreshRunnable implements Runnable {
	final TaoLunActivity activity;

	RefreshRunnable(TaoLunActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.loadQuestionPage(1);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
