/*
 * Facebook ProfileTracker that, each time the current profile changes, has the activity run its
 * stored action through performPendingAction, ignoring both profiles passed in.
 */
package an1.mellevia.popwindow.newpart;

import com.facebook.Profile;
import com.facebook.ProfileTracker;

class GiftProfileTracker extends ProfileTracker {
    private final showGiftList activity;

    GiftProfileTracker(showGiftList activity) {
        this.activity = activity;
    }

    @Override
    protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
        activity.performPendingAction();
    }
}
