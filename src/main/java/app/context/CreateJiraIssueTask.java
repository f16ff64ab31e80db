/*
 * Files an issue report with a server and then attaches a screenshot to it. run() builds a JSON
 * body from the device id, SDK version, summary, description and language, signs the timestamp
 * plus body with HMAC-SHA256 using the API secret, and POSTs it to the app's createJiraIssue
 * endpoint. On HTTP 200 it reads the returned tag and issue key and asks owner to capture a
 * screenshot under that tag; the callback posts a toast with the outcome to the main thread
 * through ToastRunnable. Any other status shows an alert dialog, and every exception is logged
 * rather than thrown.
 */
package app.context;

import android.app.AlertDialog;

import app.localization.AppLog;

import com.sydalio.android.SydalioManager;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**.
 * Creates a Jira issue through the API and then uploads a screenshot for it.
 */
public class CreateJiraIssueTask implements Runnable {
    /**
     * Target of captureScreenshot and postToMain; ToastRunnable also reads its context to show the
     * toast.
     */
    public final SydalioManager owner;
    public final String summary;
    public final String description;
    /**
     * Supplies the host, the app id and the API secret; ConfirmIssueClickListener passes the same
     * object here and as owner.
     */
    public final SydalioManager activity;

    /**.
     * Setup the class to make the call to the REST APIs.
     *
     * @param owner The object that uploads the screenshot and shows the result
     * @param summary Quick sentence to explain the problem
     * @param description Longer details of the problem
     * @param activity The object providing the server and project settings
     */
    public CreateJiraIssueTask(SydalioManager owner, final String summary, final String description, SydalioManager activity){

        this.owner = owner;
        this.summary = summary;
        this.description = description;
        this.activity = activity;
    }

    /**.
     * Execute the REST API calls and alert the user on feedback.
     */
    @SuppressWarnings("Duplicates")
    @Override
    public final void run() {
        final HashMap<String, Object> params = new HashMap<>();
        final HashMap<String, Object> postParams = new HashMap<>();

        // Every value placed here is a String, so the loop below takes the plain put branch for
        // each key.
        params.put("did", LocalizationHelper.deviceId);
        params.put("sdkVersion", "3.0.166");
        params.put("summary", summary);
        params.put("description", description);
        // Uses the stored language preference if there is one, else
        // LocalizationHelper.shortLanguage.
        String language = LocalizationHelper.preferences.getString("SydalioLanguage", LocalizationHelper.shortLanguage);
        params.put("languageName", language);

        final String path = "v3/mobile-apps/sdk/" + activity.database.appId + "/createJiraIssue";
        // Joined with a single slash, so a host ending in a slash would produce a double slash in
        // the request path.
        final String urlString = activity.host + "/" + path;

        String postString = null;
        final JSONObject jObject = new JSONObject();

        // group into JSONObject
        for (final String key : params.keySet()) {
            try {
                Object value = params.get(key);
                // Lists become JSONArrays that keep only their String items, and maps of String to
                // map become nested objects that keep only Integer entries; any other value is
                // stored as it is.
                if (value instanceof List) {
                    JSONArray array = new JSONArray();
                    for (final Object temp : (List)value) {
                        if (temp instanceof String) {
                            array.put(temp);
                        }
                    }
                    value = array;
                } else if (value instanceof HashMap) {
                    final JSONObject jArray = new JSONObject();
                    for (final Object temp : ((HashMap)value).keySet()) {
                        if (temp instanceof String && ((HashMap)value).get(temp) instanceof HashMap) {
                            final JSONObject jValues = new JSONObject();
                            final HashMap map = (HashMap)((HashMap)value).get(temp);
                            for (final Object key2 : map.keySet()) {
                                if (key2 instanceof String && map.get(key2) instanceof Integer) {
                                    jValues.put((String) key2, (Integer) map.get(key2));
                                }
                            }
                            jArray.put((String)temp, jValues);
                        }
                    }
                    // The nested object is already stored here, and continue skips the generic put
                    // at the end of the loop body.
                    jObject.put(key, jArray);
                    continue;
                }
                jObject.put(key, value);
            } catch (final JSONException e) {
                // A key that fails to convert is logged and left out, while the remaining keys
                // still go into the body.
                AppLog.error("Error 165 - Error creating JSONObject", e.getLocalizedMessage(), e);
            }
        }

        // HashMap gives no fixed key order, but the signature covers exactly this string, and the
        // same bytes are written below, so the server checks what it receives.
        postString = jObject.toString();

        AppLog.verbose("Report Issue paramString: " + postString);

        // the request is sent with an empty timestamp
        final String timestamp = "";

        // With the empty timestamp, the signed input is just the JSON body.
        final String hmacStringToHash = timestamp + postString;

        final String hash = LocalizationHelper.hmacSha256(hmacStringToHash, activity.database.apiSecret);

        int serverCode = -1;

        OutputStream os = null;
        HttpURLConnection conection = null;

        try {

            final URL url = new URL(urlString);
            // Wrapped for Firebase Performance monitoring; the result is still used as a plain
            // HttpURLConnection.
            conection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            conection.setRequestMethod("POST");
            conection.setRequestProperty("Content-Type", "application/json");
            conection.setRequestProperty("timestamp", timestamp);
            conection.setRequestProperty("hmac", hash);

            conection.setDoOutput(true);
            // The length is counted in bytes, not chars, so a non-ASCII summary still matches what
            // write sends; both calls use the same default charset.
            conection.setFixedLengthStreamingMode(postString.getBytes().length);

            //send the POST out
            os = conection.getOutputStream();
            os.write(postString.getBytes());
            os.flush();

            // Blocks until the server answers, so this task must not run on the main thread when
            // owner.useBackgroundThread is set.
            serverCode = conection.getResponseCode();
            AppLog.info("Report Issue Server code :", Integer.toString(serverCode));

            JSONObject obj = null;
            // Only exactly 200 counts as success; for example, a 201 reply goes to the error
            // dialog.
            if (serverCode == 200) {
                final StringBuilder sb = new StringBuilder();
                final BufferedReader br = new BufferedReader(new InputStreamReader(conection.getInputStream()));
                String line;
                try {
                    // Lines are joined without separators, which is harmless for a JSON reply.
                    while ((line = br.readLine()) != null)
                        sb.append(line);
                } finally {
                    br.close();
                }

                final String newData = sb.toString();
                AppLog.info("Report Issue Server response : %s", newData);

                try {
                    obj = new JSONObject(newData);
                } catch (final Exception e) {
                    AppLog.error("Error 166 - Exception while parsing response. (%s, StatusCode = %d)", e.getLocalizedMessage(), serverCode, e);
                }
                final String tag = obj.getString("tag");
                final String key = obj.getString("jiraIssue");
                AppLog.info("Created issue", key);
                // The callback receives a Boolean upload result and picks the toast text from it,
                // then posts the toast to the main thread with no delay.
                owner.captureScreenshot(tag, false, new ResultCallback() {
                    @Override
                    public void onResult(final Object input) {
                        String result = (Boolean) input ? "Successfully created issue: " + key + "!" : "Failed to upload screenshot!";
                        AppLog.debug(result);
                        CreateJiraIssueTask.this.owner.postToMain(new ToastRunnable(CreateJiraIssueTask.this, result), 0L);
                    }
                });
            } else {
                // Any status other than 200 leads here, using the current activity from
                // LocalizationHelper as the dialog's context.
                AlertDialog.Builder builder = new AlertDialog.Builder(LocalizationHelper.getCurrentActivity())
                        .setTitle("Error Creating Jira Issue")
                        .setMessage("ERROR: Jira is not connected. Please add your jira credentials to your Sydalio project settings.")
                        .setNegativeButton(android.R.string.ok, null)
                        .setIcon(android.R.drawable.ic_dialog_alert);
                builder.show();
            }
            conection.disconnect();
        } catch (final MalformedURLException e) {
            AppLog.error("Error 169 - MalformedURLException %s - StatusCode %d", e, serverCode, e);
        } catch (final IOException e) {
            AppLog.error("Error 170 - IOException %s - StatusCode %d", e, serverCode, e);
            e.printStackTrace();
        } catch (final Exception e) {
            AppLog.error("Error 171 - Exception %s - StatusCode %d", e, serverCode, e);
        } finally {
            // The null check covers failures before openConnection returns, such as a malformed
            // URL.
            if (conection != null) {
                conection.disconnect();
            }
        }
    }
}
