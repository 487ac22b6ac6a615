/*
 * Stand-in for the AppsFlyer SDK's AppsFlyerLib (attribution service, not rebuilt): keeps the
 * settings and the events that the code sends, where a test can read them. sendTracking counts the
 * launches; each event is its name and value (a text, or a copy of the map).
 */
package com.appsflyer;

import android.content.Context;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppsFlyerLib {

    public static volatile String appsFlyerKey;
    public static volatile String currencyCode;
    public static volatile boolean useHttpFallback;
    public static volatile boolean deviceTrackingDisabled;
    public static volatile int launches;
    public static final List<Map.Entry<String, Object>> events = new CopyOnWriteArrayList<>();

    private AppsFlyerLib() {
    }

    public static void setAppsFlyerKey(String key) {
        appsFlyerKey = key;
    }

    public static void setCurrencyCode(String code) {
        currencyCode = code;
    }

    public static void setUseHTTPFalback(boolean enabled) {
        useHttpFallback = enabled;
    }

    public static void setDeviceTrackingDisabled(boolean disabled) {
        deviceTrackingDisabled = disabled;
    }

    /**
     * Only counts; nothing is reported to AppsFlyer, unlike the SDK, which sends the launch to its
     * servers.
     */
    public static synchronized void sendTracking(Context context) {
        launches++;
    }

    public static void sendTrackingWithEvent(Context context, String eventName, String eventValue) {
        events.add(new AbstractMap.SimpleImmutableEntry<>(eventName, eventValue));
    }

    public static void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        events.add(new AbstractMap.SimpleImmutableEntry<>(eventName, new HashMap<>(eventValues)));
    }
}
