/*
 * Submit-button handler that forwards the click to ModifyPwdActivity.onSubmit, which reads the
 * fields and starts a PwdChangeTask.
 */
package an1.galrerio.usernamedba;

import android.view.View;

// 提交密码的请求
class ModifyPwdSubmitListener implements View.OnClickListener {
    final ModifyPwdActivity activity;

    ModifyPwdSubmitListener(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSubmit(v);
    }
}
