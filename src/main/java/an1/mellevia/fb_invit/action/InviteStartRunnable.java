/*
 * Runs on the invite handler's thread and starts InviteSendThread for the owning task with its
 * inviteUrl, keeping the network call off that thread.
 */
package an1.mellevia.fb_invit.action;

class InviteStartRunnable implements Runnable {

    final InviteCallback owner;

    InviteStartRunnable(InviteCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The InviteSendThread is passed as the Runnable target of another Thread, so its run
        // executes on that outer thread.
        new Thread(new InviteSendThread(owner.owner, owner.owner.inviteUrl))
                .start();
    }
}
