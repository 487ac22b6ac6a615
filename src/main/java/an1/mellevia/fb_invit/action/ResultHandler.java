/*
 * Runs on the looper of the thread that built its InviteRequestTask. When a MSG_INVITE_RESULT
 * message arrives it shows the task's resultMessage as a long toast; other codes go only to
 * Handler's default handling.
 */
package an1.mellevia.fb_invit.action;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ResultHandler extends Handler {
	final InviteRequestTask owner;

	ResultHandler(InviteRequestTask owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == InviteRequestTask.MSG_INVITE_RESULT) {
			Toast.makeText(owner.context, owner.resultMessage,
					Toast.LENGTH_LONG).show();
		}
		super.handleMessage(msg);
	}
}
