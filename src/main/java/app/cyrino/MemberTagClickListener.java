/*
 * Click listener built on MemberDebouncedClickListener: the first constructor argument goes to
 * that superclass, and the owner receives requestConvert with the clicked view's tag as an int.
 */
package app.cyrino;

import android.view.View;

class MemberTagClickListener extends MemberDebouncedClickListener {
    final MycardMember_mobile_DJ_Activity owner;

    MemberTagClickListener(MycardMember_mobile_DJ_Activity activity, MycardMember_mobile_DJ_Activity owner) {
        super(activity);
        this.owner = owner;
    }

    /**
     * The clicked view's tag must be an Integer.
     */
    @Override
    public void onDebouncedClick(View v) {
        owner.requestConvert(((Integer) v.getTag()).intValue());
    }
}
