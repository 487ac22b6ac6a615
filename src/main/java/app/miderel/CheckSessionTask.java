/*
 * Background step that checks the stored session id for the current player and steers the activity
 * by the result. If checkSession rejects the id, the task returns early. Otherwise it calls
 * AccountHelper.getUserInfo: 0 records the login, sends what=3 and starts data loading; 5 restarts
 * login and sends a what=2 message; any other code is logged and sends a different what=2 message.
 * On every normal return, trackTask(false) pairs with the opening trackTask(true).
 */
package app.miderel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import an1.mellevia.popup.AccountHelper;
import an1.mellevia.popup.UserInfo;
import app.totalset.GlobalConfig;
import app.totalset.Logger;

/**
 * Task for checking if session is still valid.
 */
class CheckSessionTask extends LoadingHandler {
    final payActivityForNet activity;

    CheckSessionTask(payActivityForNet activity, Context context, View view) {
        super(context, view);
        this.activity = activity;
    }

    @Override
    public void execute(Handler handler) {
        activity.trackTask(true);
        activity.showPopupMessage("checkMsg");

        // The id is looked up per player, so GlobalConfig.playerId must already be set when this
        // runs.
        String sessionId = UserInfo.getInstance().getSessionIdFor(GlobalConfig.playerId);

        if (!activity.checkSession(sessionId)) {
            activity.trackTask(false);
            return;
        }

        AccountHelper protocol = new AccountHelper();
        // The passed handler goes to the request, while the results below go to the activity's own
        // handler.
        int result = protocol.getUserInfo(this.getContext(), handler, sessionId);

        if (result == 0) {
            // Success - session is valid
            UserInfo.getInstance().setLastLogin(GlobalConfig.playerId);
            Logger.getInstance().log("lpchange_mainface", "checking is OK!");

            activity.handler.obtainMessage(3).sendToTarget();
            activity.startLoadData();
        } else if (result == 5) {
            // Session expired
            activity.startLogin(1, 0);
            activity.handler.obtainMessage(2, "ssionid \u904e\u671f\uff0c\u8acb\u91cd\u65b0\u5617\u8a66").sendToTarget();
            Logger.getInstance().log("lpchange_mainface", "lpcheck pd = 5!");
        } else {
            // Other error
            Logger.getInstance().log("lpchange_mainface", "checking is fail! pd = "
                    + result + ";passport = " + GlobalConfig.passport);
            activity.handler.obtainMessage(2, "ssionid \u904e\u671f\uff0c\u8acb\u91cd\u65b0\u9032\u5165").sendToTarget();
        }

        activity.trackTask(false);
    }

    @Override
    public void onTaskMessage(Message msg) {
    }

    @Override
    public void onSuccess() {
    }
}
