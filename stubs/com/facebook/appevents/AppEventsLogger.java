/*
 * Stand-in for the Facebook SDK's AppEventsLogger (social service, not rebuilt): keeps the app id
 * whose app is active, where a test can read it; null while none is.
 */
package com.facebook.appevents;

import android.content.Context;

import com.facebook.FacebookSdk;

public final class AppEventsLogger {

    public static volatile String activeAppId;

    private AppEventsLogger() {
    }

    public static void activateApp(Context context) {
        activateApp(context, FacebookSdk.getApplicationId());
    }

    public static void activateApp(Context context, String applicationId) {
        activeAppId = applicationId;
    }

    public static void deactivateApp(Context context) {
        deactivateApp(context, FacebookSdk.getApplicationId());
    }

    /**
     * Ignores applicationId and only clears the kept id; the SDK logs a deactivation.
     */
    public static void deactivateApp(Context context, String applicationId) {
        activeAppId = null;
    }
}
