/*
 * Click listener that closes the credit-card activity by calling finish on it when tapped.
 */
package app.cyrino;

import android.view.View;

class CardFinishClickListener implements View.OnClickListener {
    final MycardCreditCard_mobile_DJ_Activity activity;

    CardFinishClickListener(MycardCreditCard_mobile_DJ_Activity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
