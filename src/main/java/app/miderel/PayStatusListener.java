/*
 * Result listener in which code 10000 starts an account upgrade with the message text unless the
 * owner is already calling, and 10001 cancels; other codes are ignored.
 */
package app.miderel;

import app.evlelin.use.ResultListener;

//提交充值请求
class PayStatusListener implements ResultListener {
    final payActivityForNet owner;

    PayStatusListener(payActivityForNet activity) {
        owner = activity;
    }

    @Override
    public void onResult(int what, String msg, Object view) {
        switch (what) {
            case 10000:
                if (!owner.isCalling()) {
                    owner.startAccountUpgrade(msg);
                }
                break;
            case 10001:
                owner.onCancelClick();
                break;
            default:
        }
    }
}
