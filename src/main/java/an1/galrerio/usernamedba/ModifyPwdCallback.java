/*
 * Enter-key handler bound to the confirmation password field; pressing enter calls
 * ModifyPwdActivity.onSubmit, starting the same password-change task as the submit button.
 */
package an1.galrerio.usernamedba;

import android.view.KeyEvent;
import android.view.View;

import app.totalset.EnterKeyHandler;

class ModifyPwdCallback extends EnterKeyHandler {
    final ModifyPwdActivity activity;

    ModifyPwdCallback(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEnterPressed(View v, int keyCode, KeyEvent event) {
        activity.onSubmit(v);
    }
}
