// Stand-in for the Brightcove Player SDK's Catalog, which no registry serves. findVideoByID asks
// the Playback API (GET {base}/accounts/{accountId}/videos/{videoId}, the policy key in the Accept
// header) on a background thread and answers the VideoListener on the main thread: the Video, or
// the API's errors (VIDEO_NOT_FOUND, ACCESS_DENIED, ...), or one message when it can't be reached.
package com.brightcove.player.edge;

import android.os.Handler;
import android.os.Looper;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Video;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Catalog {
    /** Where the Playback API is asked; a test or a local server can point it elsewhere. */
    public static volatile String baseUrl = "https://edge.api.brightcove.com/playback/v1";

    private final EventEmitter eventEmitter;
    private final String accountId;
    private final String policyKey;

    public Catalog(EventEmitter eventEmitter, String accountId, String policyKey) {
        this.eventEmitter = eventEmitter;
        this.accountId = accountId;
        this.policyKey = policyKey;
    }

    public void findVideoByID(final String videoId, final VideoListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Runnable answer;
            try {
                answer = lookUp(videoId, listener);
            } catch (Exception e) {
                final String message = "The Playback API could not be reached: " + e;
                answer = () -> listener.onError(message);
            }
            main.post(answer);
        }, "brightcove-catalog").start();
    }

    private Runnable lookUp(String videoId, final VideoListener listener) throws IOException, org.json.JSONException {
        URL url = new URL(baseUrl + "/accounts/" + URLEncoder.encode(accountId, "UTF-8")
                + "/videos/" + URLEncoder.encode(videoId, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        connection.setRequestProperty("Accept", "application/json;pk=" + policyKey);
        try {
            int status = connection.getResponseCode();
            InputStream stream = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            String body = stream == null ? "" : read(stream);
            if (status < 400) {
                final Video video = toVideo(new JSONObject(body));
                return () -> listener.onVideo(video);
            }
            final List<CatalogError> errors = new ArrayList<>();
            JSONArray array = body.trim().startsWith("[") ? new JSONArray(body) : new JSONArray();
            for (int i = 0; i < array.length(); i++) {
                JSONObject error = array.optJSONObject(i);
                if (error == null) continue;
                errors.add(new CatalogError(error.optString("error_code"),
                        error.optString("error_subcode", null), error.optString("message")));
            }
            if (errors.isEmpty()) errors.add(new CatalogError("HTTP_" + status, null, body));
            return () -> listener.onError(errors);
        } finally {
            connection.disconnect();
        }
    }

    private static Video toVideo(JSONObject json) {
        Map<String, Object> properties = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.opt(key);
            if (!(value instanceof JSONObject) && !(value instanceof JSONArray) && value != JSONObject.NULL) {
                properties.put(key, value);
            }
        }
        // Only each source's src URL is kept, and nested objects and arrays are dropped from the
        // properties above; the Brightcove SDK builds Source objects that carry each source's type
        // and other fields.
        List<String> sources = new ArrayList<>();
        JSONArray array = json.optJSONArray("sources");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject source = array.optJSONObject(i);
            String src = source == null ? "" : source.optString("src");
            if (!src.isEmpty()) sources.add(src);
        }
        return new Video(properties, sources);
    }

    private static String read(InputStream stream) throws IOException {
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        }
    }
}
