/*
 * Stand-in for the Facebook SDK's Profile: the signed-in user. Setting it tells every
 * ProfileTracker that is still tracking.
 */
package com.facebook;

public class Profile {

    private static volatile Profile current;

    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public static Profile getCurrentProfile() {
        return current;
    }

    public static void setCurrentProfile(Profile profile) {
        Profile old = current;
        current = profile;
        if (old != profile) {
            // Trackers hear it at once on this thread; the SDK sends a broadcast.
            for (ProfileTracker tracker : ProfileTracker.TRACKING) {
                tracker.onCurrentProfileChanged(old, profile);
            }
        }
    }
}
