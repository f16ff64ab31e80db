// A stand-in for Google Analytics' GoogleAnalytics and Tracker (play-services-analytics-impl, which
// no registry serves at the version the app uses): a tracker per id with the client id ("&cid") that
// the app reads, made once per install and kept in the app's preferences. Nothing is sent.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private final SharedPreferences preferences;

    private GoogleAnalytics(Context context) {
        preferences = context.getSharedPreferences("google_analytics", Context.MODE_PRIVATE);
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context.getApplicationContext());
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        String clientId = preferences.getString("cid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString();
            preferences.edit().putString("cid", clientId).apply();
        }
        Tracker tracker = new Tracker();
        tracker.set("&tid", trackingId);
        tracker.set("&cid", clientId);
        return tracker;
    }

    public static final class Tracker {
        private final Map<String, String> fields = new HashMap<>();

        public void set(String key, String value) {
            fields.put(key, value);
        }

        public String get(String key) {
            return fields.get(key);
        }
    }
}
