// Stand-in for the Adobe Mobile SDK 4's Config (com.adobe.mobile), which no registry serves. The
// R8-shortened names are those the app calls: f(context) sets the context, g(on) debug logging,
// c(stream) reads the JSON configuration (assets/ReleaseAdobeConfig.json), e(callback) registers
// the data callback, a()/b(activity) start lifecycle collection and d() pauses it.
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
    public interface e_2 {
        void a(MobileDataEvent event);
    }

    public Config() {
    }

    public static void f(Context context) {
        AdobeMobileState.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static void g(boolean debugLogging) {
        AdobeMobileState.debugLogging = debugLogging;
    }

    /** Replaces the configuration with the JSON read from [stream]; unreadable JSON keeps the old one. */
    public static void c(InputStream stream) {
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

    public static void e(e_2 callback) {
        AdobeMobileState.dataCallback = callback;
    }

    public static void a() {
        AdobeMobileState.startLifecycle();
    }

    public static void b(Activity activity) {
        if (AdobeMobileState.context == null) f(activity);
        AdobeMobileState.startLifecycle();
    }

    public static void d() {
        AdobeMobileState.pauseLifecycle();
    }
}
