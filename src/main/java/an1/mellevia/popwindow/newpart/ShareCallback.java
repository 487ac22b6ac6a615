/*
 * Handles the outcome of the Facebook share dialog. A cancel does nothing, and an error is logged
 * and its message shown in a dialog. A success records the result's text in the activity's
 * statusText and starts saveShareTask on a new thread, unless saveShareThread is already set.
 */
package an1.mellevia.popwindow.newpart;

import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

class ShareCallback implements FacebookCallback<Sharer.Result> {
    private final showGiftList activity;

    ShareCallback(showGiftList activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException error) {
        Log.d("HelloFacebook", String.format("Error: %s", error.toString()));
        String title = "溫馨提示";
        String alertMessage = error.getMessage();
        activity.showMessageDialog(title, alertMessage);
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        onShareResult(result);
    }

    public void onShareResult(Sharer.Result result) {
        // statusText is written before the thread check, so it reflects the latest result even
        // when no new save thread starts.
        activity.statusText = result.toString();
        Log.d("HelloFacebook", "Success!");
        if (result.toString() != null) {
            Log.e("分享結果", result.toString());
            // While saveShareThread is set, repeat shares start no new saveShareTask thread.
            if (activity.saveShareThread == null) {
                activity.saveShareThread = new Thread(activity.saveShareTask);
                activity.saveShareThread.start();
            }
        }
    }
}
