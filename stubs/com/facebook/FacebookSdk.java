/*
 * Stand-in for the Facebook SDK's FacebookSdk (sign-in and social service, not rebuilt): keeps the
 * app id that the code hands it.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static volatile String applicationId;

    private FacebookSdk() {
    }

    /** The stand-in has nothing to set up. */
    public static void sdkInitialize(Context context) {
    }

    public static void setApplicationId(String appId) {
        applicationId = appId;
    }

    /**
     * Null until set; the SDK also reads the id from the manifest.
     */
    public static String getApplicationId() {
        return applicationId;
    }
}
