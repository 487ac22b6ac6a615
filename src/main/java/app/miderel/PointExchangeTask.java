/*
 * Background step that exchanges L points into the game and reports the outcome. If
 * GlobalConfig.priceCode is non-empty, it first saves that code, and a non-zero result aborts with
 * a what=2 message. Otherwise chargeToGame runs, and its code chooses a fixed result text for 0,
 * 5, 6 or anything else. The same code sets activity.canPay, and on failure the task also sends
 * what=13. Result texts go to the passed handler, while what=13 and what=7 go to the activity's
 * handler.
 */
package app.miderel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import an1.mellevia.popup.PlayApiClient;
import app.totalset.GlobalConfig;

/**
 * Task for L point exchange.
 */
class PointExchangeTask extends LoadingHandler {
    final payActivityForNet activity;

    PointExchangeTask(payActivityForNet activity, Context context, View view) {
        super(context, view);
        this.activity = activity;
    }

    @Override
    public void execute(Handler handler) {
        activity.trackTask(true);
        activity.showPopupMessage("ssionidlost");

        String result = "";

        // A null or empty priceCode skips the save step and goes straight to the charge.
        if (GlobalConfig.priceCode != null && GlobalConfig.priceCode.length() != 0) {
            int verifyResult = new PlayApiClient().saveGameParam(this.getContext(), handler, GlobalConfig.priceCode);

            if (verifyResult != 0) {
                handler.obtainMessage(2, "\u95dc\u9375\u53c3\u6578\u4e1f\u5931\uff0c\u8acb\u518d\u6b21\u5617\u8a66").sendToTarget();
                activity.trackTask(false);
                return;
            }
        }

        int exchangeResult = new PlayApiClient().chargeToGame(this.getContext(), handler);

        if (exchangeResult == 0) {
            result = "L\u9ede\u514c\u63db\u6210\u529f";
            // Only a successful exchange signals the countdown popup with 1.
            activity.getCountdownPopup().sendMessage(1);
        } else if (exchangeResult == 5) {
            result = "L\u9ede\u514c\u63db\u5931\u6557,Ssionid\u904e\u671f";
        } else if (exchangeResult == 6) {
            result = "L\u9ede\u514c\u63db\u5931\u6557,\u8acb\u806f\u7e6b\u5ba2\u670d";
        } else {
            result = "L\u9ede\u514c\u63db\u5931\u6557";
        }

        if (exchangeResult == 0) {
            activity.canPay = true;
        } else {
            activity.canPay = false;
            activity.handler.obtainMessage(13).sendToTarget();
        }

        // The session re-check and what=7 happen whatever the exchange result was.
        handler.obtainMessage(2, result).sendToTarget();
        activity.startSessionCheck();
        activity.handler.obtainMessage(7, 1, 0).sendToTarget();
        activity.trackTask(false);
    }

    @Override
    public void onTaskMessage(Message msg) {
    }

    @Override
    public void onSuccess() {
    }
}
