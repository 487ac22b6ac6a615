/*
 * Throttled click listener that reads the clicked view's Integer tag and passes it to the owner's
 * requestConvert; a missing or non-Integer tag throws.
 */
package app.cyrino;

import android.view.View;

class AtmTagClickListener extends AtmThrottledClickListener {
    final MycardATM_mobile_DJ_Activity owner;

    AtmTagClickListener(MycardATM_mobile_DJ_Activity activity, MycardATM_mobile_DJ_Activity owner) {
        super(activity);
        this.owner = owner;
    }

    @Override
    public void onThrottledClick(View v) {
        owner.requestConvert(((Integer) v.getTag()).intValue());
    }
}
