/*
 * Maps a dialog result code to an action on the payment activity. Codes 0 and 2 both call
 * AccountHelper.goye with the activity, 1 starts recharge, and any other code does nothing.
 * actionName and data are never read.
 */
package app.miderel;

import an1.mellevia.popup.AccountHelper;
import app.evlelin.use.ResultListener;

class ButtonCallback implements ResultListener {
    final payActivityForNet activity;

    ButtonCallback(payActivityForNet activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result, String actionName, Object data) {
        switch (result) {
            case 0:
            case 2:
                new AccountHelper().goye(this.activity);
                break;
            case 1:
                activity.startRecharge();
                break;
            default:
                break;
        }
    }
}
