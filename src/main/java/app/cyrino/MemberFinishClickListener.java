/*
 * Click listener that closes the member activity by calling finish on it when tapped.
 */
package app.cyrino;

import android.view.View;

class MemberFinishClickListener implements View.OnClickListener {
    final MycardMember_mobile_DJ_Activity activity;

    MemberFinishClickListener(MycardMember_mobile_DJ_Activity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
