/*
 * Click listener that closes the ATM activity by calling finish on it when tapped.
 */
package app.cyrino;

import android.view.View;

class AtmFinishClickListener implements View.OnClickListener {
    final MycardATM_mobile_DJ_Activity activity;

    AtmFinishClickListener(MycardATM_mobile_DJ_Activity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
