/*
 * Click listener that closes the in-game activity by calling finish on it when tapped.
 */
package app.cyrino;

import android.view.View;

class IngameFinishClickListener implements View.OnClickListener {
    final MycardIngame_mobile_DJ_Activity activity;

    IngameFinishClickListener(MycardIngame_mobile_DJ_Activity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
