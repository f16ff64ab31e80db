// Part of the stand-in for the Adobe Mobile SDK 4 (com.adobe.mobile, "ADBMobile"), which no
// registry serves: the state its Config, Analytics, VisitorService and LifecycleSession share.
// Nothing is sent anywhere: hits are recorded in memory and the app's data callback is told of
// lifecycle and acquisition events.
package com.adobe.mobile;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONObject;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class AdobeMobileState {
    static final String TAG = "ADBMobile";

    static Context context;
    static boolean debugLogging;
    static JSONObject config = new JSONObject();
    static Config.AdobeDataCallback dataCallback;

    static boolean lifecycleRunning;
    static long lastPause;
    static String sessionId;
    static String installReferrer;
    static boolean referrerReported;

    static String visitorId;
    static final List<Map<String, Object>> hits = Collections.synchronizedList(new ArrayList<>());

    private AdobeMobileState() {
    }

    static void log(String message) {
        if (debugLogging) Log.d(TAG, message);
    }

    static void notifyCallback(Config.MobileDataEvent event) {
        Config.AdobeDataCallback callback = dataCallback;
        if (callback != null) callback.call(event);
    }

    static long sessionTimeoutMillis() {
        JSONObject analytics = config.optJSONObject("analytics");
        return (analytics == null ? 300 : analytics.optLong("lifecycleTimeout", 300)) * 1000L;
    }

    static boolean optedOut() {
        JSONObject analytics = config.optJSONObject("analytics");
        return analytics != null && "optedout".equalsIgnoreCase(analytics.optString("privacyDefault"));
    }

    static String organization() {
        JSONObject cloud = config.optJSONObject("marketingCloud");
        return cloud == null ? "" : cloud.optString("org");
    }

    /** The Marketing Cloud visitor id: 38 digits, made once and kept in the app's preferences. */
    static synchronized String visitorId() {
        if (visitorId != null) return visitorId;
        SharedPreferences prefs = context == null ? null : context.getSharedPreferences("ADBMobileStandIn", Context.MODE_PRIVATE);
        String stored = prefs == null ? null : prefs.getString("mcid", null);
        // Here the id is made on the device from two random 63-bit numbers, each padded to 19
        // digits; the Adobe SDK gets it from the Experience Cloud ID service instead.
        if (stored == null) {
            SecureRandom random = new SecureRandom();
            String high = String.format("%019d", new BigInteger(63, random));
            String low = String.format("%019d", new BigInteger(63, random));
            stored = high + low;
            if (prefs != null) prefs.edit().putString("mcid", stored).apply();
        }
        visitorId = stored;
        return visitorId;
    }

    static synchronized void startLifecycle() {
        if (lifecycleRunning) return;
        lifecycleRunning = true;
        long now = System.currentTimeMillis();
        if (sessionId == null || now - lastPause > sessionTimeoutMillis()) {
            sessionId = UUID.randomUUID().toString();
            log("lifecycle: new session " + sessionId);
            // A new session only tells the callback, with no context data, and records no
            // lifecycle hit, where the Adobe SDK sends one.
            notifyCallback(Config.MobileDataEvent.MOBILE_EVENT_LIFECYCLE);
            if (installReferrer != null && !referrerReported) {
                referrerReported = true;
                notifyCallback(Config.MobileDataEvent.MOBILE_EVENT_ACQUISITION_LAUNCH);
            }
        }
    }

    static synchronized void pauseLifecycle() {
        if (!lifecycleRunning) return;
        lifecycleRunning = false;
        lastPause = System.currentTimeMillis();
    }

    static void record(String type, String name, Map<String, Object> data) {
        if (optedOut()) {
            log(type + " " + name + " dropped: opted out");
            return;
        }
        Map<String, Object> hit = new HashMap<>();
        hit.put("type", type);
        hit.put("name", name);
        hit.put("data", data == null ? Collections.emptyMap() : new HashMap<>(data));
        hit.put("visitorId", visitorId());
        hit.put("sessionId", sessionId);
        hit.put("timestamp", System.currentTimeMillis());
        hits.add(hit);
        log(type + " " + name + " " + data);
    }
}
