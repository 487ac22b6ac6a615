package app.miderel;

import an1.example.testfacec.R;
import an1.mellevia.popup.PlayApiClient;
import an1.mellevia.popup.UserInfo;
import an1.part.appsflyer.appsflyer_control;
import app.totalset.GlobalConfig;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

//試玩帳號升級綁定的邏輯
class PayLoginLoadingHandler extends LoadingHandler {
    String account;
    String password;
    String repeatPassword;
    final payActivityForNet owner;

    PayLoginLoadingHandler(payActivityForNet activity, Context con, View rootView) {
        super(con, rootView);
        owner = activity;
    }

    @Override
    public void onEvent(int what, final int arg1, int arg2, Object obj) {
        // obj must be a String of three fields, account, password and repeated password, e.g.
        // "a1|p2|p3". The pipe is escaped because split takes a regex, and fewer than three fields
        // throw.
        String argstr = (String) obj;
        String[] argsList = argstr.split("\\|");
        account = argsList[0];
        password = argsList[1];
        repeatPassword = argsList[2];
    }

    @Override
    public void onSuccess() {
    }

    //異步執行真正的代碼
    @Override
    public void execute(Handler handler) {
        // This runs on the worker thread from startLoad. trackTask(true) and
        // trackTask(false) bracket the work, and the closing call runs after both branches
        // unless an exception is thrown.
        owner.trackTask(true);
        owner.showPopupMessage("getTryPlaySsionId");

        String sessionId = UserInfo.getInstance().getSessionIdFor(GlobalConfig.playerId);
        if (owner.checkSession(sessionId)) {
            PlayApiClient tLogin = new PlayApiClient();
            // Only a return of 0 counts as success. Then the two views get message 10 with arg1 1
            // and 0, the trial login starts, and the upgrade event is sent.
            if (tLogin.upgradeAccount(this.getContext(), handler, this.account, this.password, this.repeatPassword, sessionId) == 0) {
                owner.handler.obtainMessage(10, 1, 0, owner.payView).sendToTarget();
                owner.handler.obtainMessage(10, 0, 0, owner.tryPlayView).sendToTarget();
                owner.startLogin(0, 0);
                owner.startTryPlay(account, password);
                appsflyer_control tAppsflyer_control = new appsflyer_control();
                tAppsflyer_control.sentEvent(owner, "user_updata",
                        GlobalConfig.playerId + "_" + GlobalConfig.siteCode + "_" + GlobalConfig.gameCode + "_" + owner.getString(R.string.an1_appsflyertype) + "_" + "userUpdata");
            }
        } else {
            owner.handler.obtainMessage(2, "綁定不成功，請再次嘗試").sendToTarget();
        }

        owner.trackTask(false);
    }

    @Override
    public void onTaskMessage(Message msg) {

    }

}
