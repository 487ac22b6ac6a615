/*
 * Receives the outcome of the game request dialog that InviteRequestTask opens. On success it
 * posts an InviteStartRunnable to the owner's handler, which starts the request that saves the
 * invite on the server. Cancel and error each show a long toast from resources. Every outcome ends
 * with ShowFriendsActivity.reset.
 */
package an1.mellevia.fb_invit.action;

import an1.example.testfacec.R;

import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.widget.GameRequestDialog;

class InviteCallback implements FacebookCallback {
    final InviteRequestTask owner;

    InviteCallback(InviteRequestTask owner) {
        this.owner = owner;
    }

    public void handleInviteResult(GameRequestDialog.Result result) {
        Log.d("facebook 邀請成功了", "成功");
        // Posting runs the runnable on the handler's looper thread, and the runnable then starts
        // the network thread.
        owner.handler.post(new InviteStartRunnable(this));
        ShowFriendsActivity.reset();
    }

    @Override
    public void onCancel() {
        Toast.makeText(owner.context,
                owner.context.getString(R.string.ivit_cacel),
                Toast.LENGTH_LONG).show();
        ShowFriendsActivity.reset();
    }

    @Override
    public void onError(FacebookException error) {
        Toast.makeText(owner.context,
                owner.context.getString(R.string.ivit_defeate),
                Toast.LENGTH_LONG).show();
        ShowFriendsActivity.reset();
    }

    @Override
    public void onSuccess(Object result) {
        handleInviteResult((GameRequestDialog.Result) result);
    }
}
