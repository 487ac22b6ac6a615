package an1.mellevia.fb_invit.action;

class SendInviteRunnable implements Runnable {
    final ActionButtonListener owner;

    SendInviteRunnable(ActionButtonListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        // The static selections are read when this runs, not when it was posted, and the invite
        // dialog is then shown on this (the main) thread.
        new InviteRequestTask(owner.activity, ShowFriendsActivity.selectedFriends,
                owner.activity.level, ShowFriendsActivity.selectedFriends, owner.activity.inviterId,
                owner.activity.inviteDialog, ShowFriendsActivity.callbackManager).run();
    }
}
