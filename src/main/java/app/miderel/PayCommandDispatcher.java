/*
 * Maps the integer codes of result callbacks to actions on payActivityForNet. Code 0 checks points
 * before recharging, 1 checks for more points, 2 and 3 post to popups, 4 cancels, 5 calls openKefu
 * and 6 calls checkLpPoint; other codes are ignored.
 */
package app.miderel;

import an1.example.testfacec.R;
import an1.mellevia.popup.AccountHelper;
import an1.mellevia.popup.UserInfo;
import app.evlelin.use.ResultListener;

import android.view.View;

//支付回调
class PayCommandDispatcher implements ResultListener {
    final payActivityForNet owner;

    PayCommandDispatcher(payActivityForNet activity) {
        owner = activity;
    }

    private void cancel() {
        owner.onCancelClick();
    }

    private void checkLPoint(final View root) {
        // A getStatus of -1 posts message 2 with an error text. Otherwise the status is compared
        // with getRemainingPoints: 100 against 150 posts message 7 and starts the recharge, while
        // 200 against 150 shows popup 2,1 with lpchange_lesslpoint.
        if (UserInfo.getInstance().getStatus() == -1) {
            owner.handler.obtainMessage(2, "儲值項錯誤，請再次嘗試").sendToTarget();
        } else if (UserInfo.getInstance().getStatus() <= UserInfo.getInstance().getRemainingPoints()) {
            owner.handler.obtainMessage(7, 0, 0).sendToTarget();
            owner.startRecharge();
        } else if (UserInfo.getInstance().getStatus() > UserInfo.getInstance().getRemainingPoints()) {
            owner.showPopup(2, 1, owner.getResources().getString(R.string.lpchange_lesslpoint));
        }
    }

    private void showRecordsPopup() {
        owner.getLpChangeMorePopup().sendMessage(1);
    }

    private void showRatioPopup() {
        owner.getBiliChangePopup().postState(1);
    }

    private void checkMorePoints() {
        // This splits the opposite way from checkLPoint: a status within the remaining points
        // shows popup 2,2, and a larger one hands the owner to AccountHelper.goye.
        if (UserInfo.getInstance().getStatus() <= UserInfo.getInstance().getRemainingPoints()) {
            owner.showPopup(2, 2, owner.getResources().getString(R.string.lpchange_morelpoint));
        } else if (UserInfo.getInstance().getStatus() > UserInfo.getInstance().getRemainingPoints()) {
            AccountHelper accountHelper = new AccountHelper();
            accountHelper.goye(owner);
        }
    }

    private void openService() {
        owner.openKefu();
    }

    @Override
    public void onResult(int what, String message, Object obj) {
        switch (what) {
            case 0:
                // obj must be a View or null here, or the cast throws.
                checkLPoint((View) obj);
                break;
            case 1:
                checkMorePoints();
                break;
            case 2:
                showRecordsPopup();
                break;
            case 3:
                showRatioPopup();
                break;
            case 4:
                cancel();
                break;
            case 5:
                openService();
                break;
            case 6:
                owner.checkLpPoint();
        }
    }

}
