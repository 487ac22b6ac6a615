/*
 * Reloads the activity's share URL, then resets the grid view's loading state.
 */
package an1.mellevia.fb_invit.action;

class RefreshRunnable implements Runnable {
	final ShowFriendsActivity activity;

	RefreshRunnable(ShowFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadShareUrl();
		activity.gridView.resetLoading();
	}

}
