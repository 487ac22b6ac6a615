/*
 * Logs the player in through PlayApiClient and routes by the result code. Code 0 records the last
 * login, 6 records it and opens the try-play panel, and any other code sends a fixed what=2
 * message to the activity's handler. Whether a session check follows a successful login depends on
 * the status stored by onProgress.
 */
package app.miderel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import an1.mellevia.popup.PlayApiClient;
import an1.mellevia.popup.UserInfo;
import app.totalset.GlobalConfig;

/**
 * Requests a session id.
 */
class SessionIdTask extends LoadingHandler {
    final payActivityForNet activity;
    /**
     * Holds the last values passed to onProgress. Both start at 0, so with no progress report a
     * successful login still starts the session check.
     */
    int status;
    int subStatus;

    SessionIdTask(payActivityForNet activity, Context context, View view) {
        super(context, view);
        this.activity = activity;
    }

    @Override
    public void onProgress(int status, int subStatus) {
        this.status = status;
        this.subStatus = subStatus;
    }

    @Override
    public void execute(Handler handler) {
        activity.trackTask(true);
        activity.showPopupMessage("getSsionId");

        PlayApiClient playApiClient = new PlayApiClient();
        int loginResult = playApiClient.login(this.getContext(), handler);

        if (loginResult == 0) {
            UserInfo.getInstance().setLastLogin(GlobalConfig.playerId);

            // The session check starts only when the last status reported during login was 0.
            if (this.status == 0) {
                activity.handler.obtainMessage(7, 1, 0).sendToTarget();
                activity.startSessionCheck();
            }
        } else if (loginResult == 6) {
            UserInfo.getInstance().setLastLogin(GlobalConfig.playerId);
            activity.initTryPlayPanel();
        } else {
            activity.handler.obtainMessage(2, "\u9a57\u8b49\u932f\u8aa4\uff0c\u8acb\u518d\u6b21\u9032\u5165").sendToTarget();
        }

        activity.trackTask(false);
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onTaskMessage(Message msg) {
    }
}
