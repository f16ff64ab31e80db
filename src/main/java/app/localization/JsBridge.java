/*
 * Exposes localized strings, plural-rule names, group updates and logging to JavaScript in a
 * WebView through @JavascriptInterface methods. String lookups go to the manager singleton, with
 * arguments packed into one string that parseArgs splits. updateGroups replies asynchronously: the
 * manager receives a GroupUpdateCallback, which posts a GroupUpdateRunnable to the WebView, and
 * that runnable calls a page function with the quoted callback name and the outcome. JsLogger
 * forwards page log calls to AppLog with a "JS:" prefix.
 */
package app.localization;

import android.os.Handler;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.context.LocalizationHelper;
import app.context.OnChangeListener;

import com.sydalio.android.Sydalio;
import com.sydalio.android.SydalioManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {

  /** The WebView this bridge is added to; updateGroups reports back to its page. */
  public final WebView webView;

  public JsBridge(WebView webView) {
    this.webView = webView;
  }

  @JavascriptInterface
  public void loadScript() {
    final Handler mainHandler = SydalioManager.getInstance().mainHandler;
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        AppLog.debug("JS interface loadScript executing...");
        // always fails with a NullPointerException
        throw new NullPointerException();
      }
    });
  }

  @JavascriptInterface
  public String getString(String name, String defaultValue) {
    return SydalioManager.getInstance().getString(name, defaultValue, -1);
  }

  /**
   * Example: args "Anna|3" with delimiter "|" gives {"0":"Anna","1":"3"}. A delimiter of "json"
   * instead reads args as a JSON object.
   */
  @JavascriptInterface
  public String getStringWithArguments(String name, String args, String delimiter, String defaultValue)
  {
    return SydalioManager.getInstance().getFormattedString(name, defaultValue, -1, parseArgs(args, delimiter));
  }

  /**
   * Before the manager is ready, every quantity reports Other. The returned text is the rule's
   * entry in pluralRuleNames, which getStringWithArgumentsAndPluralRule expects back.
   */
  @JavascriptInterface
  public String getPluralRuleForQuantity(int quantity)
  {
    Sydalio.PluralRule pluralRule = Sydalio.PluralRule.Other;

    if (Sydalio.isReady())
    {
      pluralRule = PluralRules.resolvePluralRule(quantity, LocalizationHelper.longLanguage, LocalizationHelper.shortLanguage);
    }

    return SydalioManager.getInstance().pluralRuleNames.get(pluralRule);
  }

  @JavascriptInterface
  public String getStringWithArgumentsAndPluralRule(String name, String args, String delimiter, String rule, String defaultValue)
  {
    Sydalio.PluralRule pluralRule = Sydalio.PluralRule.Other;

    boolean success = false;

    // Reverse lookup from the rule's name to its enum key by a linear scan. A null rule throws at
    // rule.equals.
    for (Map.Entry<Sydalio.PluralRule, String> entry : SydalioManager.getInstance().pluralRuleNames.entrySet())
    {
      if (rule.equals(entry.getValue()))
      {
        pluralRule = entry.getKey();
        success = true;
        break;
      }
    }


    if (success)
    {
      SydalioManager manager = SydalioManager.getInstance();
      Object[] formatArgs = {parseArgs(args, delimiter)};
      String result;
      if (name == null)
      {
        AppLog.warn("A null key was used: " + defaultValue);
        result = null;
      }
      else if (manager.enabled && manager.initialized)
      {
        // plural variants are stored as "name[rule]", falling back to the plain name
        String pluralName = name + "[" + manager.pluralRuleNames.get(pluralRule) + "]";
        String value = manager.getFormattedString(pluralName, defaultValue, -1, formatArgs);
        // A returned value equal to the requested key counts as not found. Example: name "items"
        // with rule "one" first tries "items[one]" and, if that text comes back unchanged, retries
        // with "items".
        result = value.equals(pluralName) ? manager.getFormattedString(name, defaultValue, -1, formatArgs) : value;
      }
      else
      {
        // When the manager is disabled or not initialized, the local lookup receives only the
        // name, so args and defaultValue play no part.
        result = manager.getStringLocal(name, -1);
      }
      return result;
    }
    else
    {
      // log the invalid rule, but continue
      AppLog.error("Error 175 - Invalid PluralRule: %s.", rule);
      // An unknown rule name still yields a string, through the non-plural lookup with the same
      // arguments.
      return getStringWithArguments(name, args, delimiter, defaultValue);
    }
  }

  @JavascriptInterface
  public void updateGroups(String groupsString, String filterString, String delimiter, String callbackName)
  {
    ArrayList<String> groups = new ArrayList<String>();

    // Groups are split on the caller's delimiter, while filters below are always split on commas.
    // Example: "home, settings" with "," gives ["home", "settings"] after trimming.
    StringTokenizer st1 = new StringTokenizer(groupsString,delimiter);
    while(st1.hasMoreTokens()) {
      groups.add(st1.nextToken().trim());
    }

    ArrayList<String> filters = new ArrayList<String>();
    StringTokenizer st2 = new StringTokenizer(filterString,",");
    while(st2.hasMoreTokens()) {
      filters.add(st2.nextToken().trim());
    }

    GroupUpdateCallback cb = new GroupUpdateCallback(callbackName);
    if (Sydalio.isReady())
    {
      SydalioManager.getInstance().updateWithFallback(groups, filters, cb);
    }
    else
    {
      // When the manager is not ready, the page still gets a reply, reporting false, through the
      // same UI-thread path.
      cb.onChanged(false);
    }
  }

  //region JS logger
  public static class JsLogger {

    @JavascriptInterface
    public void error(String arg) {
      AppLog.error("Error 176 - JS: %s", arg);
    }

    /**
     * No AppLog method logs at ASSERT, so this repeats AppLog's path here. It has no level check,
     * so it prints at any AppLog.level and records an "A" entry.
     */
    @JavascriptInterface
    public void Assert(String arg) {
      Object[] args = {arg};
      try {
        if (ConsoleLog.printToStdout) {
          System.out.println("ASSERT/Sydalio: " + String.format(Locale.US, "JS: %s", args));
        } else {
          Log.println(Log.ASSERT, "Sydalio", String.format(Locale.US, "JS: %s", args));
        }
        AppLog.addRecentLog("A", String.format(Locale.US, "JS: %s", args));
      } catch (Exception exception) {
        ConsoleLog.printError(String.format(Locale.US, "Error formatting log message: %s, " +
                                "with params: %s", "JS: %s", Arrays.toString(args)));
        exception.toString();
      }
    }

    @JavascriptInterface
    public void warn(String arg) {
      AppLog.warn("JS: %s", arg);
    }

    @JavascriptInterface
    public void info(String arg) {
      AppLog.info("JS: %s", arg);
    }

    @JavascriptInterface
    public void debug(String arg) {
      AppLog.debug("JS: %s", arg);
    }

    @JavascriptInterface
    public void verbose(String arg) {
      AppLog.verbose("JS: %s", arg);
    }
  }

  private static String toJsStringLiteral(String value) {
    StringBuilder literal = new StringBuilder("'");
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_') {
        literal.append(c);
      } else {
        literal.append(String.format(Locale.US, "\\u%04x", (int) c));
      }
    }
    return literal.append('\'').toString();
  }

  public final Map<String,String> parseArgs(String args, String delimiter) {
    HashMap<String, String> arguments = new HashMap<String, String>();

    // A null delimiter yields an empty map, so callers always get a map.
    if (delimiter == null)
    {
      return arguments;
    }

    if(delimiter.equalsIgnoreCase("json")) {
      try {
        final JSONObject json = new JSONObject(args);
        for(final Iterator iterator = json.keys(); iterator.hasNext();) {
          final String key = iterator.next().toString();
          arguments.put(key,json.getString(key));
        }
      } catch (JSONException ex) {
        // On a parse failure the map keeps whatever entries were added before it. The trailing ex
        // is unused by the format but feeds AppLog's optional stack trace.
        AppLog.error("Error 174 - Could not parse JSON args %s. %s", args, ex.getLocalizedMessage(), ex);
      }
    } else {
      int index = 0;
      // StringTokenizer treats each char of delimiter as a separator and skips empty tokens. So
      // "a||b" with "|" gives {"0":"a","1":"b"}, shifting later positions.
      StringTokenizer st = new StringTokenizer(args,delimiter);
      while(st.hasMoreTokens())
      {
        arguments.put(Integer.toString(index++), st.nextToken().trim());
      }
    }

    return arguments;
  }

  /**
   * Captures the bridge's WebView when constructed, so the reply goes back to the page that made
   * the request.
   */
  public class GroupUpdateCallback implements OnChangeListener
  {
    public WebView webView = JsBridge.this.webView;
    public String callbackName = null;

    public GroupUpdateCallback(String callbackName)
    {
      this.callbackName = callbackName;
    }

    @Override
    public final void onChanged(boolean success) {
      // dispatch to the UI thread
      webView.post(new GroupUpdateRunnable(webView, callbackName, success));
    }
  }

  public class GroupUpdateRunnable implements Runnable {

    public WebView webView;
    public String callbackName;
    public boolean success;

    public GroupUpdateRunnable(WebView webView, String callbackName, boolean success)
    {
      this.webView = webView;
      this.callbackName = callbackName;
      this.success = success;
    }

      @Override
      public final void run() {
        String suc = success ? "true" : "false";
        // String.valueOf turns a null name into the text "null" before quoting. Example: "cb1"
        // with success gives a call with ('cb1', true).
        String command = "javascript:SydalioUpdateGroupsFinished(" + toJsStringLiteral(String.valueOf(callbackName)) + ", " + suc + ")";

        webView.loadUrl(command);
      }
  }
}
