/*
 * Click handler for the password screen's back image; it ends the screen through
 * LoginUtils.finishWithInfo with code 1003 and no message, unlike system back's 1002.
 */
package an1.galrerio.usernamedba;

import android.view.View;

import an1.galrerio.auth.LoginUtils;

// 点击返回 或者 取消按钮
class ModifyPwdCancelListener implements View.OnClickListener {
    final ModifyPwdActivity activity;

    ModifyPwdCancelListener(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginUtils
                .finishWithInfo(activity, 1003, null);
    }
}
