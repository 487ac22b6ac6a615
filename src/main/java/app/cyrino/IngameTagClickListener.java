/*
 * Throttled click listener that reads the clicked view's Integer tag and passes it to the owner's
 * convertToMobile; a missing or non-Integer tag throws.
 */
package app.cyrino;

import android.view.View;

class IngameTagClickListener extends IngameThrottledClickListener {
    final MycardIngame_mobile_DJ_Activity owner;

    IngameTagClickListener(MycardIngame_mobile_DJ_Activity activity, MycardIngame_mobile_DJ_Activity owner) {
        super(activity);
        this.owner = owner;
    }

    @Override
    public void onThrottledClick(View v) {
        owner.convertToMobile(((Integer) v.getTag()).intValue());
    }
}
