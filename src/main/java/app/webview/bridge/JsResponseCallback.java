package app.webview.bridge;

import remote.JsBridge.RemoteCall;
import remote.JsBridge.ResponseListener;

import org.json.JSONObject;

import annotations.Nullable3;

/**
 * Delivers the response of a remote command to the JavaScript side.
 * It builds a script that calls utag.mobile.remote_api.response and hands it to the WebViewHost to run.
 */
public final class JsResponseCallback implements ResponseListener {

	/**
	 * The WebViewHost whose script executor runs the generated JavaScript.
	 */
	public final WebViewHost webView;

	/**
	 * Constructs a new instance of the JsResponseCallback class with the specified WebViewHost.
	 *
	 * @param webView The WebViewHost that runs the generated JavaScript.
	 */
	public JsResponseCallback(WebViewHost webView) {
		this.webView = webView;
	}

	/**
	 * Builds the JavaScript response call for the given remote call and runs it in the web view.
	 * Nothing is run when there is no call or it has no response id.
	 *
	 * @param remoteCall The RemoteCall instance with the response data.
	 */
	@Override public final void onResult(@Nullable3 RemoteCall remoteCall) {
		// Stays empty unless a call with a response id arrives, and the length check below then
		// skips sending.
		String script = "";
		if (remoteCall != null && remoteCall.responseId != null) {
			if (remoteCall.body != null) {
				// JSONObject.quote turns the ids and body into escaped string literals, so quotes
				// inside them cannot break the script. The try/catch logs JavaScript failures to
				// the console instead of throwing.
				script = "try {" +
					"\tutag.mobile.remote_api.response[" + JSONObject.quote(String.valueOf(remoteCall.commandId)) + "][" + JSONObject.quote(String.valueOf(remoteCall.responseId)) + "](" + remoteCall.status + ", " + JSONObject.quote(remoteCall.body) + ");" +
					"} catch(err) {" +
					"\tconsole.error(err);" +
					"};";
			} else {
				// With no body, the JavaScript handler receives only the status.
				script = "try {" +
					"\tutag.mobile.remote_api.response[" + JSONObject.quote(String.valueOf(remoteCall.commandId)) + "][" + JSONObject.quote(String.valueOf(remoteCall.responseId)) + "](" + remoteCall.status + ");" +
					"} catch(err) {" +
					"\tconsole.error(err);" +
					"};";
			}
		}
		if (script.length() > 0) {
			webView.scriptExecutor.sendToJS(script);
		}
	}
}
