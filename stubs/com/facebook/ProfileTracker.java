/*
 * Stand-in for the Facebook SDK's ProfileTracker: tracks from its creation until stopTracking, and
 * hears each change of the current Profile.
 */
package com.facebook;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ProfileTracker {

    static final List<ProfileTracker> TRACKING = new CopyOnWriteArrayList<>();

    public ProfileTracker() {
        TRACKING.add(this);
    }

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void stopTracking() {
        TRACKING.remove(this);
    }
}
