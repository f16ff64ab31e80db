// Stand-in for the Adobe Mobile SDK 4's Config (com.adobe.mobile), which no registry serves:
// setContext(context) sets the context, setDebugLogging(on) debug logging, readConfiguration(stream)
// reads the JSON configuration (assets/ReleaseAdobeConfig.json), registerAdobeDataCallback(callback)
// registers the data callback, collectLifecycleData() and collectLifecycleData(activity) start
// lifecycle collection and pauseCollectingLifecycleData() pauses it.
package com.adobe.mobile;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Config {

    /** The events the data callback is told of. */
    public enum MobileDataEvent {
        MOBILE_EVENT_LIFECYCLE,
        MOBILE_EVENT_ACQUISITION_INSTALL,
        MOBILE_EVENT_ACQUISITION_LAUNCH
    }

    /** The data callback ("AdobeDataCallback"). */
    public interface AdobeDataCallback {
        void call(MobileDataEvent event);
    }

    public Config() {
    }

    public static void setContext(Context context) {
        AdobeMobileState.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static void setDebugLogging(boolean debugLogging) {
        AdobeMobileState.debugLogging = debugLogging;
    }

    /** Replaces the configuration with the JSON read from [stream]; unreadable JSON keeps the old one. */
    public static void readConfiguration(InputStream stream) {
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            AdobeMobileState.config = new JSONObject(out.toString("UTF-8"));
            AdobeMobileState.log("configuration read");
        } catch (IOException | org.json.JSONException e) {
            AdobeMobileState.log("configuration not read: " + e);
        }
    }

    public static void registerAdobeDataCallback(AdobeDataCallback callback) {
        AdobeMobileState.dataCallback = callback;
    }

    public static void collectLifecycleData() {
        AdobeMobileState.startLifecycle();
    }

    public static void collectLifecycleData(Activity activity) {
        if (AdobeMobileState.context == null) setContext(activity);
        AdobeMobileState.startLifecycle();
    }

    public static void pauseCollectingLifecycleData() {
        AdobeMobileState.pauseLifecycle();
    }
}
