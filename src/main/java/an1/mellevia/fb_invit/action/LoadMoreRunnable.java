package an1.mellevia.fb_invit.action;

class LoadMoreRunnable implements Runnable {
    final ActionButtonListener owner;

    LoadMoreRunnable(ActionButtonListener ActionButtonListener) {
        owner = ActionButtonListener;
    }

    @Override
    public void run() {
        // The static selections are read when this runs, not when it was posted, and the invite
        // dialog is then shown on this (the main) thread.
        new InviteRequestTask(owner.activity, ShowFriendsActivity.selectedFriends,
                owner.activity.level, ShowFriendsActivity.selectedFriends, owner.activity.appTag,
                owner.activity.inviteDialog, ShowFriendsActivity.callbackManager).run();
    }
}
