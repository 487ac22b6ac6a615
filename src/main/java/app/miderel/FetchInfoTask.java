/*
 * Loads game info and then item details, and sends display text to the activity's handler. The two
 * requests are independent, so the item fetch runs even when loadGameInfo fails. A successful game
 * load sends what=0 with PayHelper.lastKey. A successful item fetch sends two what=1 messages:
 * arg1 0 carries the decoded item title and arg1 1 the decoded item content.
 */
package app.miderel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import an1.mellevia.popup.AccountHelper;
import an1.mellevia.popup.PlayApiClient;
import an1.mellevia.popup.UserInfo;
import app.totalset.GlobalConfig;
import app.totalset.PayHelper;

/**
 * Loads the game info and the payment items.
 */
class FetchInfoTask extends LoadingHandler {
    final payActivityForNet activity;

    FetchInfoTask(payActivityForNet activity, Context context, View view) {
        super(context, view);
        this.activity = activity;
    }

    @Override
    public void execute(Handler handler) {
        activity.trackTask(true);
        activity.showPopupMessage("buildMsgView");

        PlayApiClient playApiClient = new PlayApiClient();
        int loadGameResult = playApiClient.loadGameInfo(this.getContext(), handler);

        if (loadGameResult == 0) {
            activity.handler.obtainMessage(0, 0, 0, PayHelper.lastKey).sendToTarget();
        }

        AccountHelper protocol = new AccountHelper();
        int fetchResult = protocol.getUidCode(this.getContext(), handler, GlobalConfig.itemCode,
                UserInfo.getInstance().getRemainingPoints(), 1);

        if (fetchResult == 0) {
            // Both values start as a fixed fallback text. They keep it when either the title or
            // the content is null, so one missing field discards both.
            String avatar = "\u4fe1\u606f\u7372\u53d6\u932f\u8aa4";
            String name = "\u4fe1\u606f\u7372\u53d6\u932f\u8aa4";

            try {
                if (UserInfo.getInstance().getItemTitle() != null && UserInfo.getInstance().getItemContent() != null) {
                    // URL-decoding turns "%20" and "+" into spaces, so "a%20b+c" becomes "a b c".
                    avatar = URLDecoder.decode(UserInfo.getInstance().getItemTitle(), "UTF-8");
                    name = URLDecoder.decode(UserInfo.getInstance().getItemContent(), "UTF-8");
                }
            } catch (UnsupportedEncodingException e) {
                avatar = "\u4fe1\u606f\u7372\u53d6\u932f\u8aa4\uff0c\u7de8\u78bc\u5931\u6557";
                name = "\u4fe1\u606f\u7372\u53d6\u932f\u8aa4\uff0c\u7de8\u78bc\u5931\u6557";
                e.printStackTrace();
            }

            activity.handler.obtainMessage(1, 0, 0, avatar).sendToTarget();
            activity.handler.obtainMessage(1, 1, 0, name).sendToTarget();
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
