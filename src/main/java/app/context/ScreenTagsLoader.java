/*
 * Requests the app's screen tags from the Sydalio host with a signed GET and passes them to the
 * callback as a list of strings. The query carries an empty JSON params object, and the request is
 * authenticated by a timestamp header plus an HMAC-SHA256 of timestamp, params and timestamp keyed
 * with the database's API secret. A 200 body is read as a JSON array; any other status is logged
 * with the message from its JSON body. Failures are logged rather than thrown, and the finally
 * block closes the connection and reports the result.
 */
package app.context;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import app.localization.AppLog;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sydalio.android.SydalioManager;

/**
 * Fetches screen tags on the calling thread. If sydalio is null it returns without calling the
 * callback; otherwise the callback always runs once.
 */
public class ScreenTagsLoader implements Runnable {

	public final SydalioManager sydalio;
	public final ResultCallback callback;

	public ScreenTagsLoader (SydalioManager sydalio,  ResultCallback callback) {

		this.sydalio = sydalio;
		this.callback = callback;
	}

	@Override
	public void run () {

		// Stays null unless a 200 body parses as a JSON array, so the callback receives null on
		// any other status or failure before that point.
		ArrayList<String> result = null;

		if (this.sydalio == null) {

			AppLog.warn("Loading screen tags aborted.");
			return;
		}

		// Built from the manager's host and stored app id in the shape
		// host/v3/mobile-apps/sdk/appId/screenTag.
		String urlStringBase =  this.sydalio.host + '/' + "v3/mobile-apps/sdk" + '/' + this.sydalio.database.appId + '/' + "screenTag";

		URL url;

		HttpURLConnection urlConnection = null;
		BufferedReader in;

		String response = null;
		JSONObject jsonResult = null;

		JSONObject paramsObject = new JSONObject();

		// Whole seconds since the epoch, truncated: 12345678 ms becomes 12345.
		String timestamp = Long.toString((Calendar.getInstance().getTimeInMillis()  / 1000L));
		// An empty JSONObject serializes to {}, and that same text goes into both the query string
		// and the signed value.
		String paramstring = paramsObject.toString();
		AppLog.debug("paramstring : %s", paramstring);

		// hmac over timestamp + paramstring + timestamp concatenated as string
		String hmac = LocalizationHelper.hmacSha256(timestamp + paramstring + timestamp, this.sydalio.database.apiSecret);

		try {
			// URL-encoding keeps the braces valid inside the query parameter.
			String urlString = urlStringBase + "?" + "params=" + URLEncoder.encode(paramstring, "UTF-8");
			url = new URL(urlString);

			// Wrapped by Firebase Performance Monitoring so the request is measured; the cast
			// assumes an HTTP or HTTPS URL.
			urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
			urlConnection.setRequestMethod("GET");
			urlConnection.setRequestProperty("Content-Type","application/json");
			urlConnection.setRequestProperty("timestamp", timestamp);
			urlConnection.setRequestProperty("hmac", hmac);

			// Sends the request; any status other than exactly 200 takes the error branch.
			int responseCode = urlConnection.getResponseCode();
			if (responseCode == 200) {

				AppLog.debug("parsing screenTags...");
				in = new BufferedReader( new InputStreamReader(urlConnection.getInputStream()));

				String line;
				StringBuilder builder = new StringBuilder();
				try {
					while((line = in.readLine())!= null) {
						// Each line keeps a trailing newline, which the JSON parser ignores as
						// whitespace.
						builder.append(line).append('\n');
					}
				} finally {
					in.close();
				}
				response = builder.toString();
				AppLog.debug("response %s", response);
				JSONArray screenTagsArray = null;

				// Throws JSONException if the body is not a JSON array; the generic catch below
				// logs it, result is still null, and the callback still runs.
				screenTagsArray = new JSONArray(response);
				result = new ArrayList<>();
				for (int i = 0; i < screenTagsArray.length(); i++) {
					AppLog.debug("screenTag %s", screenTagsArray.getString(i));
					result.add(screenTagsArray.getString(i));
				}
			}
			else {
				StringBuilder sb = new StringBuilder();
				// error responses deliver their body through the error stream
				InputStream errorStream = urlConnection.getErrorStream();
				// Falls back to the input stream when there is no error body; for an error status
				// that call can itself throw IOException, which the catch below logs.
				if (errorStream == null) {
					errorStream = urlConnection.getInputStream();
				}
				BufferedReader br = new BufferedReader( new InputStreamReader(errorStream));
				String line = null;
				try {
					while ((line = br.readLine()) != null) {
						sb.append(line);
					}
				} finally {
					br.close();
				}
				String responseString = sb.toString();
				urlConnection.disconnect();

				try {
					// A body that is not a JSON object leaves jsonResult null, which the next
					// check reports.
					jsonResult = new JSONObject(responseString);
				} catch (Exception e) {

					AppLog.error("Error 166 - Exception while parsing response. (%s)",e.getLocalizedMessage(),e);
				}

				if (jsonResult == null) {
					AppLog.error("Error 167 - Failed to parse json response. (%s)", responseString);
				}
				else {
					String storedMessage = null;
					try {
						// A missing message key is only logged at debug level; the status code is
						// still logged below.
						storedMessage = jsonResult.getString("message");
					} catch (JSONException e) {
						AppLog.debug("Error doesn't contain a message. (%s)", responseString);
					}

					AppLog.error("Error 168 - Response ErrorMessage: %s - StatusCode: %d", (storedMessage == null)?"No message found":storedMessage,responseCode);
				}
			}

			urlConnection.disconnect();
		} catch (MalformedURLException e) {
			AppLog.error("Error 169 - MalformedURLException %s", e, e);
		} catch ( IOException e ) {
			AppLog.error("Error 170 - IOException %s", e, e);
		}
		catch ( Exception e ) {
			AppLog.error( "Error 171 - Exception %s", e, e );
		} finally {
			// urlConnection is null only when the failure came before openConnection returned.
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
			// Runs once on every path past the null-sydalio check, with either the list or null; a
			// null callback is skipped.
			if (this.callback != null) {
				this.callback.onResult(result);
			}
		}
	}
}
