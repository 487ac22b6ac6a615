/*
 * Back-button handler for NotRegisterBandActivity that finishes the activity, returning to the
 * screen that launched it.
 */
package an1.galrerio.usernamedba;

import android.view.View;

class NotRegisterBackListener implements View.OnClickListener {
    final NotRegisterBandActivity activity;
    NotRegisterBackListener(NotRegisterBandActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
