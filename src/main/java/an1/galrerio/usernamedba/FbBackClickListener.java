/*
 * Back-button handler for FbBandActivity that simply finishes the activity, returning to the
 * screen that launched it.
 */
package an1.galrerio.usernamedba;

import android.view.View;

class FbBackClickListener implements View.OnClickListener {
    final FbBandActivity activity;

    FbBackClickListener(FbBandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
