/*
 * Receives the outcome of a Facebook app invite dialog for showGiftList. A cancel is only logged
 * and an error opens a message dialog. A success with a non-null result starts the activity's
 * saveInviteTask on a new thread, unless saveInviteThread already holds one.
 */
package an1.mellevia.popwindow.newpart;

import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.widget.AppInviteDialog;

class InviteCallback implements FacebookCallback<AppInviteDialog.Result> {
    private final showGiftList activity;

    InviteCallback(showGiftList activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppInviteDialog.Result result) {
        onInviteResult(result);
    }

    @Override
    public void onCancel() {
        Log.d("", "Canceled");
    }

    @Override
    public void onError(FacebookException error) {
        activity.showMessageDialog("很遺憾", "邀請失敗");
    }

    public void onInviteResult(AppInviteDialog.Result result) {
        // A null result skips both the logging and the save thread.
        if (result != null) {
            Log.e("邀請成功：" + result.getData().toString(), "com.example.hellofacebook:PendingAction");
            Log.e("邀請結果", result.getData().toString());
            // While saveInviteThread is set, later successful invites start no second saveInviteTask
            // thread.
            if (activity.saveInviteThread == null) {
                // The thread is stored on the activity before it starts, so the null check above
                // sees it on any later result.
                activity.saveInviteThread = new Thread(activity.saveInviteTask);
                activity.saveInviteThread.start();
            }
        }
    }
}
