/*
 * Stand-in for the AppsFlyer SDK's AppsFlyerProperties (attribution service, not rebuilt): keeps
 * whether log output is disabled, where a test can read it.
 */
package com.appsflyer;

public final class AppsFlyerProperties {

    private static final AppsFlyerProperties INSTANCE = new AppsFlyerProperties();

    public volatile boolean logOutputDisabled;

    private AppsFlyerProperties() {
    }

    public static AppsFlyerProperties getInstance() {
        return INSTANCE;
    }

    public void disableLogOutput(boolean disabled) {
        logOutputDisabled = disabled;
    }
}
