package com.sydalio.android;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.context.LocalizationHelper;
import app.context.OnChangeListener;
import app.localization.AppLog;
import app.localization.TestMode;

/**
 * Static access to the Sydalio SDK functions for custom view replacements and core services.
 *
 */
public final class Sydalio {

    /**
     * Plural categories.
     */
    public enum PluralRule
    {
        Zero,
        One,
        Two,
        Few,
        Many,
        Other
    }

    /**
     * Initialize Sydalio SDK
     * @param context A valid Android context e.g. your current {@code Activity}.
     * Reads the log settings from the app's meta data and waits until Sydalio has been started.
     */
    public static void init(Context context)
    {
        SydalioManager manager = SydalioManager.getInstance();
        AppLog.verbose("Sydalio init");
        // Under Robolectric the init runnable runs on the calling thread instead of in the
        // background.
        if (LocalizationHelper.isRobolectric())
        {
            AppLog.info("Robolectric found -> disable background threads!");
            manager.useBackgroundThread = false;
        }
        // Without a context nothing is set up, and init returns after logging.
        if (context == null)
        {
            AppLog.error("Error 162 - context can not be null");
        }
        else
        {
            try
            {
                // Reads the manifest meta-data. Any failure here leaves the log cache setting and
                // test mode at their defaults.
                BaseBundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                if (metaData != null)
                {
                    Boolean logCache = metaData.getBoolean("SydalioLogCache");
                    // A missing key reads as false. Only a value that differs from the current one
                    // is assigned and logged.
                    if (logCache.booleanValue() != AppLog.recordingEnabled)
                    {
                        AppLog.recordingEnabled = logCache;
                        AppLog.info("Sydalio Setting found: %s value: %s", "SydalioLogCache", logCache);
                    }
                }
                if (LocalizationHelper.isRobolectric())
                {
                    TestMode.enabled = true;
                }
            }
            catch (Exception e)
            {
                // settings keep their defaults
            }
            // Read in a separate try so that a failure reading the log level does not undo the
            // cache setting above.
            try
            {
                BaseBundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                if (metaData != null)
                {
                    String logLevel = metaData.getString("SydalioLogLevel");
                    if (logLevel != null)
                    {
                        AppLog.info("Sydalio Setting found: %s value: %s", "SydalioLogLevel", logLevel);
                    }
                    // Called even when the key is absent, so a null level is passed on as well.
                    AppLog.setLevelByName(logLevel);
                }
            }
            catch (Exception e)
            {
                AppLog.debug("Error getting loglevel. %s", e.getMessage());
            }
            AppLog.debug("LogLevel: %d", AppLog.level);
            // The list is created only when the cache setting is on. The 100 is an initial
            // capacity, not a limit.
            if (AppLog.recordingEnabled)
            {
                AppLog.recentLogs = new ArrayList<>(100);
            }
            manager.setContext(context);
            if (manager.useBackgroundThread)
            {
                manager.postToBackground(manager.initRunnable);
            }
            else
            {
                manager.initRunnable.run();
            }
            // block until the init runnable has started Sydalio
            synchronized (manager.initRunnable)
            {
                try
                {
                    // Waiting ends only once started is true, and it is checked again after every
                    // wake-up. On the inline path it may already be true, so no wait happens.
                    while (!manager.startedLocal_yet)
                    {
                        manager.initRunnable.wait();
                    }
                }
                catch (InterruptedException e)
                {
                    AppLog.info("Init interrupted: " + e.getMessage());
                    // If interrupted before start, initialization is completed on this thread
                    // instead of waiting further.
                    if (!manager.startedLocal_yet)
                    {
                        manager.init(context);
                    }
                }
                catch (Exception e)
                {
                    AppLog.error("Error 173 - Sydalio initialization went wrong: " + e.getClass().getSimpleName() + " msg: "
                            + e.getMessage());
                }
            }
        }
    }

    /**
     * Returns the current localized value for a given key.
     *
     * @param key A string key.
     * @return The localized String, or the key itself if Sydalio is not initialized.
     */
    public static String getString(String key)
    {
        // Before initialization the key itself is returned, e.g. "home.title" stays "home.title".
        if (Sydalio.isReady())
        {
            return SydalioManager.getInstance().getString(key, "", -1);
        }
        // This one key is reported as issue 702 when it is requested before Sydalio is ready.
        if ("mealSwap.error.chatText".equals(key))
        {
            AppLog.verbose("SydalioHF test key detected, Call is not allowed");
            SydalioManager.getInstance().reportIssue("Sydalio.getString", "702");
        }
        return key;
    }

    /**
     * Returns the current localized value for a given stringId.
     *
     * @param stringId A valid string resource id e.g. R.string.ID_SYDALIO_PENDING_CHANGES.
     * @return A String or null if Sydalio is not initialized.
     */
    public static String getStringById(int stringId)
    {
        // Unlike getStringFrom there is no fallback here, so callers get null before
        // initialization.
        if (Sydalio.isReady())
        {
            return SydalioManager.getInstance().getFormattedString(stringId, null);
        }

        return null;
    }

    /**
     * Returns the current localized value for a given stringId.
     *
     * @param context A valid Android context e.g. your current {@code Activity}.
     * @param stringId A valid string resource id e.g. R.string.ID_SYDALIO_PENDING_CHANGES.
     * @return The localized String; before initialization the value from the given context.
     */
    public static String getStringFrom(Object context, int stringId)
    {
        if (Sydalio.isReady())
        {
            return SydalioManager.getInstance().getString(stringId, null);
        }
        else
        {
            // Placeholder kept if no source below yields a string, e.g. "id: 2131820545".
            String result = "id: " + stringId;
            if (context != null)
            {
                // Fallback order is Context, then Resources, then Fragment, then any object with a
                // public getString(int).
                if (context instanceof Context)
                {
                    result = ((Context) context).getString(stringId);
                }
                else if (context instanceof Resources)
                {
                    result = ((Resources) context).getString(stringId);
                }
                else if (context instanceof Fragment)
                {
                    result = ((Fragment) context).getString(stringId);
                }
                else
                {
                    // Any reflection failure, including a missing method, keeps the placeholder.
                    try
                    {
                        result = (String) context.getClass().getMethod("getString", int.class).invoke(context, stringId);
                    }
                    catch (Exception e)
                    {
                        // keep the placeholder
                    }
                }
            }
            return result;
        }
    }

    /**
     * Returns the current localized value for a given stringId.
     *
     * @param context A valid Android context e.g. your current {@code Activity}.
     * @param stringId A valid string resource id e.g. R.string.ID_SYDALIO_PENDING_CHANGES.
     * @param formatArgs An Object[] array containing objects to format the String.
     * @return The localized String; before initialization the value from the given context.
     */
    public static String getFormattedString(Object context, int stringId, Object... formatArgs)
    {
        if (Sydalio.isReady())
        {
            return SydalioManager.getInstance().getFormattedString(stringId, formatArgs);
        }
        else
        {
            String result = "id: " + stringId;
            if (context != null)
            {
                if (context instanceof Context)
                {
                    result = ((Context) context).getString(stringId, formatArgs);
                }
                else if (context instanceof Resources)
                {
                    result = ((Resources) context).getString(stringId, formatArgs);
                }
                else if (context instanceof Fragment)
                {
                    result = ((Fragment) context).getString(stringId, formatArgs);
                }
                else
                {
                    try
                    {
                        // The varargs parameter is looked up as Object[], which matches
                        // getString(int, Object...).
                        result = (String) context.getClass().getMethod("getString", int.class, Object[].class).invoke(context, stringId, formatArgs);
                    }
                    catch (Exception e)
                    {
                        // keep the placeholder
                    }
                }
            }
            return result;
        }
    }

    /**
     * Returns the current localized value array for a given String-Array id.
     *
     * @param context A valid Android context e.g. your current {@code Activity}.
     * @param arrId A valid string array resource id.
     * @return The localized String array; before initialization the array from the given context.
     */
    public static String[] getStringArray(Object context, int arrId)
    {
        if (Sydalio.isReady())
        {
            SydalioManager manager = SydalioManager.getInstance();
            // Localized arrays are served only when the database is loaded and Sydalio is
            // enabled. Otherwise the plain resource array is returned.
            return manager.database.settingsLoaded && manager.enabled
                    ? manager.getStringArray(manager.resources.getResourceEntryName(arrId), arrId)
                    : manager.resources.getStringArray(arrId);
        }
        else
        {
            // Single-element placeholder array, kept if no source below returns an array.
            String[] result = {"id: = " + arrId};
            if (context != null)
            {
                // Only Resources is handled directly. Any other object needs a public
                // getStringArray(int) for reflection to succeed.
                if (context instanceof Resources)
                {
                    result = ((Resources) context).getStringArray(arrId);
                }
                else
                {
                    try
                    {
                        result = (String[]) context.getClass().getMethod("getStringArray", int.class).invoke(context, arrId);
                    }
                    catch (Exception e)
                    {
                        // keep the placeholder
                    }
                }
            }
            return result;
        }
    }

    /**
     * Set subtitle for a Toolbar including its localization support.
     *
     * @param view A Toolbar.
     * @param stringId A valid string resource id e.g. R.string.ID_SYDALIO_PENDING_CHANGES.
     */
    public static void setActionBarSubtitle(Object view, int stringId)
    {
        // Before initialization the subtitle is left unchanged and only an error is logged.
        if (Sydalio.isReady())
        {
            SydalioManager manager = SydalioManager.getInstance();
            Integer subtitle = stringId;
            // The AndroidX Toolbar is checked first, then the platform Toolbar. Any other view is
            // silently ignored.
            if (view instanceof Toolbar)
            {
                Toolbar toolbar = (Toolbar) view;
                try
                {
                    // Child index 1 is tagged only if it is a TextView. The tag holds the resource
                    // entry name of the subtitle id.
                    View childAt = toolbar.getChildAt(1);
                    if (subtitle instanceof Integer)
                    {
                        toolbar.setSubtitle(manager.getString(subtitle.intValue(), ""));
                        if (childAt instanceof TextView)
                        {
                            childAt.setTag(R.id.SYDALIO_TEXT_STRINGID_KEY,
                                    manager.context.getResources().getResourceEntryName(subtitle.intValue()));
                        }
                    }
                    else if ((Object) subtitle instanceof CharSequence)
                    {
                        toolbar.setSubtitle((CharSequence) (Object) subtitle);
                    }
                }
                catch (Exception e)
                {
                    AppLog.error("Sydalio: setSupportActionBarSubtitle failed. ", e);
                }
            }
            else if (view instanceof android.widget.Toolbar)
            {
                android.widget.Toolbar toolbar = (android.widget.Toolbar) view;
                try
                {
                    View childAt = toolbar.getChildAt(1);
                    if (subtitle instanceof Integer)
                    {
                        toolbar.setSubtitle(manager.getString(subtitle.intValue(), ""));
                        if (childAt instanceof TextView)
                        {
                            childAt.setTag(R.id.SYDALIO_TEXT_STRINGID_KEY,
                                    manager.context.getResources().getResourceEntryName(subtitle.intValue()));
                        }
                    }
                    else if ((Object) subtitle instanceof CharSequence)
                    {
                        toolbar.setSubtitle((CharSequence) (Object) subtitle);
                    }
                }
                catch (Exception e)
                {
                    AppLog.error("Sydalio: setActionBarSubtitle failed. ", e);
                }
            }
        }
        else
        {
            AppLog.error("Sydalio: setActionBarSubTitle error. Contact support and/or use @NoSydalio for your class");
        }
    }

    /**
     * Set title for a Toolbar including its localization support.
     *
     * @param view A Toolbar.
     * @param stringId A valid string resource id e.g. R.string.ID_SYDALIO_PENDING_CHANGES.
     */
    public static void setActionBarTitle(Object view, int stringId)
    {
        if (Sydalio.isReady())
        {
            // Before initialization both title overloads only log, and the title is not set.
            SydalioManager.getInstance().setActionBarTitle(view, stringId);
        }
        else
        {
            AppLog.error("Sydalio: setActionBarTitle error. Contact support and/or use @NoSydalio for your class");
        }
    }

    /**
     * Set title for a Toolbar including its localization support.
     *
     * @param view A Toolbar.
     * @param text A plain text.
     */
    public static void setActionBarTitle(Object view, CharSequence text)
    {
        if (Sydalio.isReady())
        {
            SydalioManager.getInstance().setActionBarTitle(view, text);
        }
        else
        {
            AppLog.error("Sydalio: setActionBarTitle error. Contact support and/or use @NoSydalio for your class");
        }
    }

    /**
     * Set a localized hint for a view and tag the view with the resource name.
     *
     * @param view A TextView or a view with getHint and setHint methods.
     * @param stringId A valid string resource id e.g. R.string.ID_SYDALIO_PENDING_CHANGES.
     */
    public static void setHint(Object view, int stringId)
    {
        // Non-View objects only log an error, whether or not Sydalio is ready.
        if (view instanceof View)
        {
            // Before initialization only a TextView gets the hint from the resource id. Other
            // views are left unchanged and untagged.
            if (Sydalio.isReady())
            {
                SydalioManager manager = SydalioManager.getInstance();
                View hintView = (View) view;
                if (hintView instanceof TextView)
                {
                    TextView textView = (TextView) hintView;
                    CharSequence hint = textView.getHint();
                    // The current hint is passed as the default, or an empty string when there is
                    // none.
                    textView.setHint(manager.getString(stringId, hint != null ? hint.toString() : ""));
                }
                else
                {
                    try
                    {
                        // A view without getHint/setHint, or with a null hint, ends up in the
                        // catch and stays untagged.
                        CharSequence hint = (CharSequence) hintView.getClass().getMethod("getHint").invoke(hintView);
                        hintView.getClass().getMethod("setHint", CharSequence.class)
                                .invoke(hintView, manager.getString(stringId, hint.toString()));
                    }
                    catch (Exception e)
                    {
                        AppLog.warn("Error localizing view (hint) : %s", e.toString());
                        e.printStackTrace();
                        return;
                    }
                }
                // Tagging happens only after the hint was set. It stores the resource entry name
                // under the hint key.
                hintView.setTag(R.id.SYDALIO_HINT_STRINGID_KEY, manager.resources.getResourceEntryName(stringId));
            }
            else if (view instanceof TextView)
            {
                ((TextView) view).setHint(stringId);
            }
        }
        else
        {
            AppLog.error("Sydalio: SetHint error (2). Contact support and/or use @NoSydalio for your class");
        }
    }

    /**
     * Set a plain hint for a view.
     *
     * @param view A TextView or a view with a setHint method.
     * @param text A plain text.
     */
    public static void setHint(Object view, CharSequence text)
    {
        // Plain text is set without a tag, so the view is not linked to any resource id.
        if (view instanceof View)
        {
            View hintView = (View) view;
            if (hintView instanceof TextView)
            {
                ((TextView) hintView).setHint(text);
            }
            else
            {
                try
                {
                    hintView.getClass().getMethod("setHint", CharSequence.class).invoke(hintView, text);
                }
                catch (Exception e)
                {
                    AppLog.error("Sydalio: SetHint error (1). Contact support and/or use @NoSydalio for your class");
                }
            }
        }
        else
        {
            AppLog.error("Sydalio: SetHint error (1). Contact support and/or use @NoSydalio for your class");
        }
    }

    /**
     * Set a localized text for a TextView and tag the view with the resource name.
     *
     * @param view A TextView.
     * @param stringId A valid string resource id e.g. R.string.ID_SYDALIO_PENDING_CHANGES.
     */
    public static void setText(Object view, int stringId)
    {
        if (view instanceof TextView)
        {
            // Before initialization the text comes straight from the resource id and no tag is
            // written.
            if (Sydalio.isReady())
            {
                SydalioManager manager = SydalioManager.getInstance();
                TextView textView = (TextView) view;
                CharSequence text = textView.getText();
                // The current text is passed as the default, or an empty string when getText
                // returns null.
                textView.setText(manager.getString(stringId, text != null ? text.toString() : ""));
                // After the text changes, the entry name tag links the view to its resource key.
                textView.setTag(R.id.SYDALIO_TEXT_STRINGID_KEY, manager.resources.getResourceEntryName(stringId));
            }
            else
            {
                ((TextView) view).setText(stringId);
            }
        }
        else
        {
            AppLog.error("Sydalio: SetText error (1). Contact support and/or use @NoSydalio for your class");
        }
    }

    /**
     * Set text for a TextView; any other object only logs an error.
     *
     * @param view A TextView.
     * @param text A plain text.
     */
    public static void setText2(Object view, CharSequence text)
    {
        // Sets plain text only; no tag is written.
        if (view instanceof TextView)
        {
            ((TextView)view).setText(text);
        }
        else
        {
            AppLog.error("Sydalio: SetText error (2). Contact support and/or use @NoSydalio for your class");
        }
    }

    /**
     * Set the text for an {@code AutoCompleteTextView} without filtering.
     *
     * @param view The {@code AutoCompleteTextView} to set the text value.
     * @param text A plain text.
     */
    public static void setAutoCompleteText(Object view, CharSequence text)
    {
        // Passing false turns off filtering, so setting the text does not open the suggestion
        // list.
        if (view instanceof AutoCompleteTextView)
        {
            ((AutoCompleteTextView)view).setText(text, false);
        }
        else
        {
            AppLog.error("Sydalio: AutoCompleteTextView SetText error (4). Contact support and/or use @NoSydalio for your class");
        }
    }

    /**
     * Runs the listener once Sydalio has updated; reports false right away if Sydalio is not initialized.
     *
     * @param changeListener The callback that will run.
     */
    public static void runWhenReady(OnChangeListener changeListener)
    {
        // Before initialization the listener is called at once with false. A null listener is
        // skipped.
        if (Sydalio.isReady())
        {
            SydalioManager.getInstance().updateWithFallback(null, null, changeListener);
        }
        else if (changeListener != null)
        {
            changeListener.onChanged(false);
        }
    }

    /**
     * Ready means both started and enabled. Every false result logs a warning.
     */
    public static boolean isReady()
    {
        boolean result = (SydalioManager.getInstance().startedLocal_yet && SydalioManager.getInstance().enabled);

        if (!result)
        {
            // The frame at index 3 of the stack trace is reported as the caller. Wrapping this
            // call in another helper shifts which method name is logged.
            AppLog.warn("Call to method %s before Sydalio has been initialized!", Thread.currentThread().getStackTrace()[3].getMethodName());
        }

        return result;
    }

    /**
     * Set text for a TextView; same as {@link #setText2(Object, CharSequence)}.
     */
    public static void setText(Object view, CharSequence text) { setText2(view, text); }
}
