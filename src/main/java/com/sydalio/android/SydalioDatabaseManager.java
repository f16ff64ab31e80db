/*
 * Keeps a per-language SQLite cache of translation entries and serves value, entry and
 * group-version lookups from it. The cache is filled first from a packaged settings archive and
 * later from streamed server responses. loadSettings finds the archive, has ErrorState unpack it
 * into a private cache folder, reads the app JSON, records its version in shared preferences and
 * hands the JSON to parseAppInfo, which writes each language's entries through an EntryStore.
 * Stores are created lazily by getDatabase and cached in one map keyed by language, and lookups
 * and write transactions run while holding the store's own monitor. A corrupt-cache error from a
 * lookup makes resetCache close every store, wipe the folder and reload, at most three times per
 * instance. parseServerResponse applies newer app fields and group entries, then removes the files
 * of languages the response does not list.
 */
package com.sydalio.android;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.json.JsonReader;
import app.localization.AppLog;
import app.localization.FormatConverter;
import sdk.settings.archive.CorruptCacheException;
import sdk.settings.archive.ErrorState;
import app.context.LocalizationHelper;

public class SydalioDatabaseManager {

    /**
     * Set only when the constructor gets a non-null context; the cache folder, the settings file
     * lookup and the manifest meta-data reads all go through it.
     */
    public Context context;//Application Context
    /**
     * Stays -1 until a settings JSON with "__v" is parsed; parseServerResponse raises it only to a
     * larger server value and uses that rise to decide whether app-level fields are taken.
     */
    public int appVersion;
    public String appId;
    public String baseLanguage;
    /**
     * When true, parseServerResponse skips the stored group-version lookup, so every group's
     * entries from the server are rewritten.
     */
    public boolean collectMissingEnabled;
    public boolean draftModeEnabled;
    /**
     * Names of languages that have a database file in appPath, taken from file names up to the
     * first dot; filled by parseAppInfo and parseServerResponse and emptied by resetCache.
     */
    public HashSet<String> languages;
    /**
     * Private app directory "Sydalio", obtained through getDir in loadSettings.
     */
    public File cacheDir;
    /**
     * cacheDir plus "/" plus appId; the folder that holds the per-language .sqlite files.
     */
    public String appPath;
    /**
     * appPath + "/%s.sqlite"; the %s takes the language, so "de" maps to appPath/de.sqlite.
     */
    public String databasePathPattern;
    public String apiSecret;

    /**
     * Becomes true as soon as the unpacked app.sydalio exists, even if reading or parsing it fails
     * afterwards.
     */
    public boolean settingsLoaded = false;
    /**
     * Lazily opened stores keyed by language; getDatabase, resetCache and the deletion pass in
     * parseServerResponse change it while holding its lock.
     */
    public final HashMap<String, EntryStore> databases = new HashMap<>();

    /**
     * Counts resets done by resetCache and is never lowered here, so after three resets resetCache
     * refuses and lookups stop retrying.
     */
    public int retryCount = 0;

    /**
     * Builds the shared-preferences key for a language's deleted flag, for example "de" gives
     * "deletedLanguages_de"; parseServerResponse writes 1 there when the language disappears and 0
     * when it is still present.
     */
    public static String deletedLanguageKey(String lang) {
        return String.format("%s_%s", "deletedLanguages", lang);
    }

    /*
    constructor
     */
    public SydalioDatabaseManager(Context context) {
        // With a null context the object stays empty: no settings load runs, and fields such as
        // languages stay null.
        if (null == context) {
            return;
        }
        this.context = context;
        this.languages = new HashSet<String>();
        // invalidateFlag true lets loadSettings skip placeholder reconversion when preferences
        // already mark the cache as converted.
        loadSettings(true);

        // After a clean load, any store whose open failed (isOpen false) is treated as a damaged
        // cache, and the whole cache is rebuilt once through resetCache.
        if (ErrorState.state == ErrorState.ErrorType.NO_ERROR && !databases.isEmpty()) {
            boolean hasNotClosedDB = false;
            for (final EntryStore db : databases.values()) {
                if (!db.isOpen()) {
                    hasNotClosedDB = true;
                    break;
                }
            }
            if (hasNotClosedDB) {
                resetCache();
            }
        }
    }

    /**
     * Every lookup and both parsers go through here, so a language gets a file on disk only when
     * some caller passes createIfNotFound true.
     */
    public final EntryStore getDatabase(String language, boolean createIfNotFound) {
        EntryStore db = null;

        // The map is read only inside the lock, so two threads asking for the same new language
        // end up sharing one store. Returns null when the path leaves the database folder, or when
        // the file is missing and createIfNotFound is false. A store whose open failed is still
        // cached; its isOpen() then reports false.
        if (null == db) {
            synchronized (databases) {
                db = databases.get(language);
                if (null == db) {
                    // With a pattern ending in "/app/%s.sqlite", the language "fr" yields
                    // ".../app/fr.sqlite".
                    final String path = String.format(databasePathPattern, language);
                    final File f = new File(path);
                    // Names that resolve outside the folder, such as "../x", are rejected before
                    // any file is opened or created.
                    if (!isInsideDatabaseFolder(f)) {
                        AppLog.error("Invalid language name for database path: %s", language);
                        return null;
                    }
                    if (!createIfNotFound && !f.exists()) {
                        // Nothing is cached for a missing file here, so a later call with
                        // createIfNotFound true can still create it.
                        return null;
                    }
                    // Opening uses CREATE_IF_NECESSARY, so the exists check above is what keeps a
                    // missing file from being created when createIfNotFound is false.
                    db = new SqliteEntryStore(path);
                    databases.put(language, db);
                }
            }
        }
        return db;
    }

    /**
     * Compares canonical paths, so "..", "." and symbolic links are resolved before the prefix
     * test. The folder is the pattern text before "%s"; if "%s" is missing or comes first, the
     * current directory is used instead.
     */
    private boolean isInsideDatabaseFolder(File file) {
        int index = databasePathPattern.indexOf("%s");
        File folder = new File(index > 0 ? databasePathPattern.substring(0, index) : ".");
        try {
            String folderPath = folder.getCanonicalPath();
            // The trailing separator keeps a sibling such as "/app2/de.sqlite" from passing as
            // inside "/app".
            if (!folderPath.endsWith(File.separator)) {
                folderPath = folderPath + File.separator;
            }
            return file.getCanonicalPath().startsWith(folderPath);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside, so getDatabase returns null for
            // it.
            return false;
        }
    }

    /**
     * Rebuilds all settings state. It finds the settings archive, unpacks it into cacheDir, reads
     * app.sydalio as JSON, then sets appId, apiSecret, appPath and the path pattern and fills the
     * databases through parseAppInfo. invalidateFlag goes to ErrorState.unpack and, when true,
     * lets an already converted cache skip placeholder conversion. It returns early, leaving later
     * fields as they were, when no archive is found, when memory ran out, when app.sydalio is
     * missing or unreadable, or after a nested reload for a newer settings version.
     */
    public final void loadSettings(boolean invalidateFlag) {
        // load Settings from Settings File
        appVersion = -1;

        // Reset before parsing, so an early return leaves both features off instead of keeping
        // values from an earlier load.
        collectMissingEnabled = false;
        draftModeEnabled = false;

        cacheDir = context.getDir("Sydalio", Context.MODE_PRIVATE);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        // Default base name; the manifest meta-data key "SydalioSettingsFilename" can replace it.
        String fileName = "sydalio_settings";
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle aBundle = ai.metaData;
            if (null != aBundle) {
                String temp = aBundle.getString("SydalioSettingsFilename");
                if (temp != null) {
                    fileName = temp;
                    AppLog.info("Sydalio Setting found : %s value : %s", "SydalioSettingsFilename", fileName);
                }
            }

        } catch (Exception e) {
            // A missing package entry or bad meta-data only means the default name is kept.
            AppLog.debug("Error getting SettingsFile name. %s", e.getMessage());
        }

        // getIdentifier returns 0 when no raw resource has this name, which selects the asset
        // fallbacks below.
        int uid = context.getResources().getIdentifier(fileName, "raw", context.getPackageName());

        InputStream inputStream;
        if (uid == 0) {
            AppLog.debug("Error 107 - Could not find %s file in raw folder!", fileName);

            // Fallback order is the asset "<name>.sydalio", then the fixed Flutter asset path; if
            // both fail, nothing is loaded and the method returns.
            try {
                inputStream = context.getAssets().open(fileName + ".sydalio");
            } catch (IOException e) {
                try {
                    inputStream = context.getAssets().open("flutter_assets/assets/sydalio_settings.sydalio");
                } catch (IOException e2) {

                    AppLog.error("Error 108 - Could not find %s file!", fileName);
                    return;
                }
            }
        } else {
            // A raw resource with the configured name takes priority over both asset locations.
            inputStream = context.getResources().openRawResource(uid);
        }


        /**
         * Unpack Sydalio SQLites from file
         */
        String cacheDirPath = cacheDir.getPath();
        // Starts true; every failure path below sets it false, which sends the flow into the cache
        // wipe.
        boolean loadDb = true;

        int asize;
        try {
            // available() is taken as the archive's full length and passed on as the size; the
            // range check below keeps it within int range.
            asize = inputStream.available();

            long size = (long) asize;

            // check if the file is too big (can't load files larger than 2^31 bytes)
            if (size > Integer.MAX_VALUE) {
                AppLog.error("Error 102 - File Too Big. Max Allowed: %f", 2097151.9990234375);
                loadDb = false;
            } else {
                // unpack the SQLite files into the cache folder
                try {
                    // unpack reports whether loading may continue; invalidateFlag is passed
                    // through unchanged.
                    loadDb = ErrorState.unpack(cacheDirPath, inputStream, (int)size, invalidateFlag);
                } catch (Exception e) {
                    // An out-of-memory state set inside unpack is kept, because the switch below
                    // stops only for that state.
                    if (ErrorState.state != ErrorState.ErrorType.NO_MEMORY_LEFT) {
                        ErrorState.state = ErrorState.ErrorType.PARSING_ERROR;
                    }
                    AppLog.error("Error 103 - Archive Error: %s",e.getLocalizedMessage(),e );
                    loadDb = false;
                }
            }
        } catch (IOException e1) {
            loadDb = false;
            // A failure of available() is recorded as a parsing error, so the switch below logs
            // and continues rather than stopping.
            ErrorState.state = ErrorState.ErrorType.PARSING_ERROR;
            AppLog.error("Error 101 - File does not exist: %s",e1.getLocalizedMessage(),e1);
        }

        /*
         * Unpacking failed !
         */
        if (!loadDb) {
            // A failed unpack always wipes the cache folder. Only NO_MEMORY_LEFT returns here; the
            // other states fall through to the app.sydalio check.
            ErrorState.clearCache(cacheDir.getPath(), true);
            switch (ErrorState.state) {
                case NO_MEMORY_LEFT:
                    AppLog.error("Error 103a - Settingsfile could not be successfully unpacked, no memory left.");
                    return;
                case PARSING_ERROR:
                    AppLog.error("Error 103p - Archive Error");
                    break;
                case NO_ERROR:
                    break;
            }
        }

        /*
          Parse App Info JSON from file
         */
        StringBuilder buf = new StringBuilder();
        FileInputStream gZippedSettings = null;

        // The unpacked archive must leave the app JSON at cacheDir/app.sydalio; without that file
        // the load stops below.
        String path = String.format("%s%sapp.sydalio",
                cacheDir.getAbsolutePath(),
                File.separator);

        final File settingsFile = new File(path);
        if (!settingsFile.exists()) {
            AppLog.error("Error 109 - Sydalio settings file missing or outdated! Please download the settings file for your app from the dashboard.");
            return;
        } else {
            // Set as soon as the file exists, before it is read or parsed.
            settingsLoaded = true;
        }

        try {
            gZippedSettings = new FileInputStream(settingsFile);
        } catch (FileNotFoundException e) {
            // The stream is still null at this point, so the close attempt does nothing and the
            // method simply returns.
            AppLog.error("Error 111 - Error reading Settings File. %s", e.getLocalizedMessage(), e);
            if (null != gZippedSettings) {
                try {
                    gZippedSettings.close();
                } catch (IOException e1) {
                }
            }
            return;
        }
        String settingsString = null;
        try {
            // Read as text with the platform charset in 1024-char chunks; the loop ends when read
            // returns -1 at end of stream.
            BufferedReader in = new BufferedReader(new InputStreamReader(gZippedSettings));

            char[] buffer = new char[1024];
            int len;
            while ((len = in.read(buffer)) > 0) {
                buf.append(buffer, 0, len);
            }

            settingsString = buf.toString();
        } catch (IOException e) {
            AppLog.error("Error 110 - Error reading Settings File. %s", e.getLocalizedMessage(), e);
            return;
        } finally {
            try {
                // Closed in finally, so the stream is released both on success and on the
                // IOException return.
                gZippedSettings.close();
            } catch (IOException e) {
            }
        }

        try {
            /*
             * Open settings JSON
             */
            JSONObject SydalioSettings = new JSONObject(settingsString);
            // "_id" becomes appId, which names the per-app cache subfolder and the preference key
            // for the stored settings version.
            appId = SydalioSettings.getString("_id");

            // check if we need to load a new settings file or were on the newest one already
            int storedSettingsFileVersion = LocalizationHelper.preferences.getInt(String.format("settingsFileVersion%s", appId), -1);
            // A missing "__v" throws JSONException here and ends parsing at the catch below,
            // before apiSecret and parseAppInfo.
            int newSettingsFileVersion = SydalioSettings.getInt("__v");

            AppLog.debug(String.format("storedSettingsFileVersion = %s, newSettingsFileVersion = %s", storedSettingsFileVersion, newSettingsFileVersion));
            // With no stored version, the new one is recorded and loading continues. A lower
            // stored version, for example 3 against 4, records 4 and restarts the load with
            // invalidateFlag false. An equal or higher stored version just continues.
            if (storedSettingsFileVersion == -1) {
                saveSettingsVersion(newSettingsFileVersion);
            } else if (storedSettingsFileVersion < newSettingsFileVersion) {
                saveSettingsVersion(newSettingsFileVersion);
                // reload with the newer settings file
                loadSettings(false);
                return;
            }

            /*
             * Parse Settings
             */
            apiSecret = SydalioSettings.getString("apiSecret");

            // appPath must be set before parseAppInfo, which lists this folder to rebuild the
            // language set.
            appPath = cacheDir.getAbsolutePath() + "/" + appId;
            parseAppInfo(SydalioSettings);

        } catch (JSONException e1) {
            AppLog.error("Error 112 - Could not parse Settings File. %s", e1.getLocalizedMessage(), e1);
        }

        // Assigned even when JSON parsing failed above; getDatabase builds every file path from
        // it.
        databasePathPattern = this.appPath + "/%s.sqlite";

        //Check if we do placeholder conversion based on settings
        try {
            // Manifest meta-data "SydalioConvertPlaceholders" sets preferDraftText; when it is
            // absent or false, the local-converted mark is cleared so a later enabled run converts
            // again.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle aBundle = ai.metaData;
            Boolean useAutoPlaceholderConversion = false;
            if (null != aBundle && aBundle.containsKey("SydalioConvertPlaceholders")) {
                useAutoPlaceholderConversion = ai.metaData.getBoolean("SydalioConvertPlaceholders");
                AppLog.info("Sydalio Setting found: %s value: %s", "SydalioConvertPlaceholders", useAutoPlaceholderConversion);
            }
            if (!useAutoPlaceholderConversion){
                SydalioManager.getInstance().setLocalConverted(false);
            }
            // preferDraftText decides whether the parsers store normalized copies and whether
            // getEntryValue returns them.
            SydalioManager.getInstance().preferDraftText = useAutoPlaceholderConversion;
        } catch (Exception e) {
            // do nothing if we cant find settings in package manager
        }

        //Check if reconvert needed
        if (SydalioManager.getInstance().preferDraftText) {
            if (invalidateFlag) {
                if (LocalizationHelper.preferences.getBoolean("isLocalConverted", false)) {
                    // With invalidateFlag true and preference "isLocalConverted" already true,
                    // conversion is skipped; reloads pass false and so always convert.
                    return;
                }
            }

            boolean succesConverted = true;
            // Each store is converted, then closed and dropped from the map, so the next
            // getDatabase opens the file anew. The conversion call sits before the && so one
            // failed language does not stop the others, and the mark is set only if all succeeded.
            for (String lang : languages) {
                EntryStore db = getDatabase(lang, false);
                if (db != null) {
                    succesConverted = db.runPlaceholderConversion() && succesConverted;
                    db.close();
                    databases.remove(lang);
                }

            }
            if (succesConverted) {
                AppLog.debug("Placeholder conversion runs successfully in all databases.");
                SydalioManager.getInstance().setLocalConverted(true);
            } else {
                AppLog.debug("Placeholder conversion runs failed.");
            }

        }

    }

    /**
     * Reads the app-level fields and the bundled entries from the settings JSON. "__v", a base
     * language (baseLanguage, else masterLanguage), collectMissingEnabled and draftModeEnabled
     * must all be present, or it returns false and leaves later fields untouched. Each language
     * with a non-empty "entrys" array is written in one transaction, under group "main" at
     * appVersion.
     */
    public final boolean parseAppInfo(JSONObject data) {
        /*
        returns:
            true, if the app info is up to date or was read successfully.

            false, if a field is missing or the languages could not be parsed.
         */

        /*
         * Check if App is up to date
         */
        if (data.length() == 0) {
            //App is up to date
            AppLog.verbose("App Info up to date.");

            return true;
        }

        /*
         * App is not up to date -> read Data from Metadata
         */
        try {
            // The version is read first because it also becomes the version of the bundled "main"
            // group below.
            appVersion = data.getInt("__v");
        } catch (JSONException e) {
            AppLog.error("Error 123 - Missing Version Info.", e);
            return false;
        }

        try {
            baseLanguage = data.getString("baseLanguage");
        } catch (JSONException e) {
            try {
                // masterLanguage is read only when baseLanguage is missing.
                baseLanguage = data.getString("masterLanguage");
            } catch (JSONException e1) {
                AppLog.error("Error 124 - Missing Baselanguage.", e);
                return false;
            }
        }

        try {
            collectMissingEnabled = data.getBoolean("collectMissingEnabled");
        } catch (JSONException e) {
            AppLog.error("Error 125 - Missing collectMissingEnabled.", e);
            return false;
        }

        try {
            draftModeEnabled = data.getBoolean("draftModeEnabled");
        } catch (JSONException e) {
            AppLog.error("Error 126 - Missing draftModeEnabled.", e);
            return false;
        }

        // A JSON without "languages" writes no entries but still rebuilds the language set from
        // the files below.
        if (data.has("languages")) {
            try {

                FormatConverter fc = new FormatConverter();
                JSONArray languages = data.getJSONArray("languages");
                for (int i = 0; i < languages.length(); i++) {
                    JSONObject currentLanguage = languages.getJSONObject(i);
                    String name = currentLanguage.getString("name");
                    // optJSONArray gives null when "entrys" is absent or not an array; such
                    // languages, like those with an empty array, get no file here.
                    JSONArray langArray = currentLanguage.optJSONArray("entrys");
                    if (null != langArray && langArray.length() > 0) {
                        final EntryStore db = getDatabase(name, true);
                        // A name that resolves outside the database folder is skipped instead of
                        // failing the whole parse.
                        if (null == db) {
                            continue;
                        }
                        // Holding the store's monitor keeps lookups out of the open write
                        // transaction; the statements it prepares exist only between begin and
                        // commit.
                        synchronized (db) {
                            db.beginWriteTransaction();
                            // The bundled entries count as group "main" at the app version, so
                            // parseServerResponse rewrites "main" only when the server's version
                            // for it is higher.
                            db.createOrUpdateGroup("main", appVersion);
                            for (int j = 0; j < langArray.length(); j++) {
                                JSONObject currentEntry = langArray.getJSONObject(j);
                                String key;
                                try {
                                    // Missing fields become null; createOrUpdateEntry skips a null
                                    // key and stores null or empty texts as SQL NULL.
                                    key = currentEntry.getString("key");
                                } catch (JSONException e) {
                                    key = null;
                                }

                                String value;
                                try {
                                    value = currentEntry.getString("value");
                                } catch (JSONException e) {
                                    value = null;
                                }

                                String draft;
                                try {
                                    draft = currentEntry.getString("draft");
                                } catch (JSONException e) {
                                    draft = null;
                                }

                                String converted;
                                try {
                                    // Normalized copies are made only when preferDraftText is on;
                                    // the field is read again here, so a missing value or draft
                                    // also leaves its converted form null.
                                    converted = SydalioManager.getInstance().preferDraftText
                                            ? fc.normalizeFormat(currentEntry.getString("value")) : null;
                                } catch (JSONException e) {
                                    converted = null;
                                }

                                String draftConverted;
                                try {
                                    draftConverted = SydalioManager.getInstance().preferDraftText
                                            ? fc.normalizeFormat(currentEntry.getString("draft")) : null;
                                } catch (JSONException e) {
                                    draftConverted = null;
                                }
                                // INSERT OR REPLACE on the key means a duplicate key later in the
                                // array replaces the earlier row.
                                db.createOrUpdateEntry(key, value, draft, converted, draftConverted);
                            }
                            db.commitWriteTransaction();
                        }
                    }
                }

            } catch (JSONException e) {
                AppLog.error("Error 127 - Error parsing languages. Error: %s", e.getLocalizedMessage(), e);
                return false;
            }
        }

        /*
         * Collect the available languages from the database files
         */
        File file = new File(appPath);
        // Rebuilds the language set from file names, so "de.sqlite" adds "de"; this pass only adds
        // names and never removes them.
        File[] list = file.listFiles();
        for (File f : list) {
            String lang = f.getName();
            lang = lang.substring(0, lang.indexOf('.'));
            AppLog.verbose("setting up available languages : " + lang);
            this.languages.add(lang);
        }

        return true;
    }

    /**
     * Stores the version under "settingsFileVersion" followed by appId, so appId must be set
     * first; commit writes synchronously.
     */
    public final void saveSettingsVersion(int value) {
        SharedPreferences.Editor editor = LocalizationHelper.preferences.edit();
        editor.putInt(String.format("settingsFileVersion%s", appId), value);
        editor.commit();
    }

    /**
     * Closes and forgets every store, empties the language set, wipes the cache folder and reloads
     * with invalidateFlag false. Once three resets have been made it returns false and does
     * nothing, and callers use that result to decide whether to repeat their lookup.
     */
    public final boolean resetCache() {
        if (retryCount > 2) {
            return false;
        }

        AppLog.warn("There was an error with the cached database! Clearing cache and trying again...");
        // The map is cleared under its lock so no other thread fetches a store that has just been
        // closed.
        synchronized (databases) {
            for (final EntryStore db : databases.values()) {
                db.close();
            }
            databases.clear();
        }
        languages.clear();

        ErrorState.clearCache(cacheDir.getPath(), true);
        loadSettings(false);

        retryCount++;

        return true;
    }

    /*
    get string value for key and language
     */
    public final String getValue(String key, String language) {
        if (key == "mealSwap.error.chatText") {
            AppLog.verbose("SydalioHF valueWithKey, key : " + key + ", language : " + language);
        }
        EntryStore db = getDatabase(language, false);
        String value = null;
        if (db != null) {
            synchronized (db) {
                try {
                    // getEntryValue returns the normalized text instead of the raw value when
                    // preferDraftText is on and a converted text is stored.
                    value = db.getEntryValue(key);
                } catch (CorruptCacheException er) {
                    if (resetCache()) {
                        value = getValue(key, language);
                    }
                }
            }
        }
        if (key == "mealSwap.error.chatText") {
            AppLog.verbose("SydalioHF valueWithKey final value: " + value);
        }
        return value;
    }

    /*
    get object for key and language
     */
    public final TranslationEntry getEntry(String key, String language) {
        if (key == "mealSwap.error.chatText") {
            AppLog.verbose("SydalioHF, entryWithKey ALDatabase 742 lang: " + language);
        }
        EntryStore db = getDatabase(language, false);
        TranslationEntry entry = null;
        if (db != null) {
            synchronized (db) {
                try {
                    entry = (db.getEntry(key));
                } catch (CorruptCacheException er) {
                    if (resetCache()) {
                        entry = getEntry(key, language);
                    }
                }
            }
        }
        if (key == "mealSwap.error.chatText") {
            AppLog.verbose("SydalioHF, entryWithKey ALDatabase returning: " + entry);
        }
        return entry;
    }

    /*
    get version of group for language
     */
    public final int getGroupVersion(String group, String language) {
        final EntryStore db = getDatabase(language, false);
        int version = -1;
        if (db != null) {
            synchronized (db) {
                try {
                    version = db.getGroupVersion(group);
                } catch (CorruptCacheException er) {
                    if (resetCache()) {
                        version = getGroupVersion(group, language);
                    }
                }
            }
        }
        return version;
    }

    /**
     * Answers from the in-memory set only, which reflects the files seen at the last parse.
     */
    public final boolean hasLanguage(String language) {
        return languages.contains(language);
    }

    /**
     * Streams the dashboard response. "__v" must come before any app field or data, or an
     * IOException aborts the parse. App fields are taken only when that version is higher than
     * appVersion, while group entries are written whenever their group version beats the stored
     * one. Returns false on any parse error and always closes the reader; after success it removes
     * files of languages missing from data and rebuilds the language set.
     */
    public final boolean parseServerResponse(JsonReader reader) throws IOException {

        FormatConverter fc = new FormatConverter();
        // Set once a base language is taken, so a later masterLanguage no longer replaces it and
        // the base store is opened at the end.
        boolean baseLanguageRead = false;

        AppLog.verbose("parsing Server response...");

        /*
        fields, read from the dashboard api response
         */
        ArrayList<String> langNames = new ArrayList<String>();
        // Used only for the progress and total log lines.
        long entryCount = 0;
        boolean versionRead = false;
        // newerVersion gates the app-level fields; groupVersionRead enforces that "version" comes
        // before "entries" within each group.
        boolean newerVersion = false;
        boolean groupVersionRead = false;

        /*
        begin parsing
         */
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();

                if (name.equals("__v")) {

                    try {
                        int flag = reader.nextInt();

                        // For example, appVersion 5 and server 6 sets newerVersion; a server value
                        // of 5 leaves it false, and the app fields that follow are skipped.
                        if (appVersion < flag) {
                            appVersion = flag;
                            newerVersion = true;
                        }
                        versionRead = true;
                    } catch (IOException e) {
                        AppLog.error("Error 113 - Missing Version Info.", e);
                        return false;
                    }

                } else if (name.equals("baseLanguage")) {

                    if (!versionRead) {
                        // The throw reaches the outer catch, which logs and returns false.
                        throw new IOException("Trying to parse app data/fields without reading version!");
                    }
                    if (newerVersion) {
                        try {
                            baseLanguage = reader.nextString();
                            baseLanguageRead = true;
                        } catch (IOException e) {
                            AppLog.error("Error 114 - Missing Baselanguage.", e);
                            return false;
                        }
                    } else {
                        reader.skipValue();
                    }

                } else if (name.equals("masterLanguage")) {

                    if (!versionRead) {
                        throw new IOException("Trying to parse app data/fields without reading version!");
                    }
                    // masterLanguage is used only when baseLanguage has not been read yet; a
                    // baseLanguage arriving later still replaces it, because that branch has no
                    // such check.
                    if (newerVersion && !baseLanguageRead) {
                        try {
                            baseLanguage = reader.nextString();
                            baseLanguageRead = true;
                        } catch (IOException e) {
                            AppLog.error("Error 115 - Missing Baselanguage.", e);
                            return false;
                        }
                    } else {
                        reader.skipValue();
                    }

                } else if (name.equals("collectMissingEnabled")) {

                    if (!versionRead) {
                        throw new IOException("Trying to parse app data/fields without reading version!");
                    }

                    if (newerVersion) {
                        try {
                            collectMissingEnabled = reader.nextBoolean();
                        } catch (IOException e) {
                            AppLog.error("Error 116 - Missing collectMissingEnabled.", e);
                            return false;
                        }
                    } else {
                        reader.skipValue();
                    }

                } else if (name.equals("draftModeEnabled")) {

                    if (!versionRead) {
                        throw new IOException("Trying to parse app data/fields without reading version!");
                    }

                    if (newerVersion) {
                        try {
                            draftModeEnabled = reader.nextBoolean();
                        } catch (IOException e) {
                            AppLog.error("Error 117 - Missing draftModeEnabled.", e);
                            return false;
                        }
                    } else {
                        reader.skipValue();
                    }

                } else if (name.equals("data")) {
                    /*
                    format:
                        "data": {
                            "<language>": {
                                "<group>": {
                                    "version": <group version>,
                                    "entries": { "<key>": { "v": <value>, "d": <draft> } }
                                }
                            }
                        }
                     */
                    if (!versionRead) {
                        throw new IOException("Trying to parse app data/fields without reading version!");
                    }

                    AppLog.verbose("Parsing entry data...");

                    try {

                        // Unlike the app fields, data is parsed whether or not newerVersion is
                        // set; each group's own version decides.
                        reader.beginObject();
                        while (reader.hasNext()) {
                            String langName = reader.nextName();
                            AppLog.verbose("Parsing language: '%s'", langName);
                            langNames.add(langName);

                            // Each language gets a store created on demand; for a rejected name
                            // the whole language object is skipped.
                            final EntryStore db = getDatabase(langName, true);
                            if (null == db) {
                                reader.skipValue();
                                continue;
                            }
                            reader.beginObject();
                            while (reader.hasNext()) {
                                String groupName = reader.nextName();
                                AppLog.verbose("Parsing group: '%s'", groupName);

                                try {
                                    reader.beginObject();
                                    // Both start at -1, so a group without "version" leaves
                                    // groupVersionRead false and its entries throw.
                                    int newGroupVersion = -1;
                                    int storedGroupVersion = -1;

                                    while (reader.hasNext()) {
                                        String groupKeyName = reader.nextName();

                                        if (groupKeyName.equals("version")) {
                                            newGroupVersion = reader.nextInt();

                                            // With collectMissingEnabled the stored version stays
                                            // -1, so any group version of 0 or more rewrites the
                                            // entries.
                                            if (!collectMissingEnabled) {
                                                storedGroupVersion = getGroupVersion(groupName, langName);
                                            }
                                            groupVersionRead = true;
                                        } else if (groupKeyName.equals("entries")) {

                                            if (!groupVersionRead) {
                                                throw new IOException("Trying to parse entries without reading groupVersion!");
                                            }

                                            // Entries are written only when stored < new: stored 3
                                            // and new 4 writes them; stored 4 and new 4 skips the
                                            // entries object.
                                            if (storedGroupVersion < newGroupVersion) {
                                                try {
                                                    // The lock and the transaction cover exactly one
                                                    // group's entries object.
                                                    synchronized (db) {
                                                        db.beginWriteTransaction();
                                                        try {
                                                            reader.beginObject();
                                                            while (reader.hasNext()) {
                                                                String key = reader.nextName();

                                                                try {
                                                                    reader.beginObject();
                                                                    String value = null;
                                                                    String draft = null;
                                                                    String converted = null;
                                                                    String draftConverted = null;
                                                                    // Only "v" and "d" are used and other fields are
                                                                    // skipped; a missing field stays null and is stored
                                                                    // as NULL.
                                                                    while (reader.hasNext()) {
                                                                        String inKey = reader.nextName();
                                                                        if (inKey.equals("v")) {
                                                                            value = reader.nextString();
                                                                            if (SydalioManager.getInstance().preferDraftText) {
                                                                                converted = fc.normalizeFormat(value);
                                                                            }
                                                                        } else if (inKey.equals("d")) {
                                                                            draft = reader.nextString();
                                                                            if (SydalioManager.getInstance().preferDraftText) {
                                                                                draftConverted = fc.normalizeFormat(draft);
                                                                            }
                                                                        } else {
                                                                            reader.skipValue();
                                                                        }
                                                                    }
                                                                    reader.endObject();

                                                                    db.createOrUpdateEntry(key, value, draft, converted, draftConverted);
                                                                    // Counts entries written, for logging only.
                                                                    entryCount++;
                                                                } catch (IOException e) {
                                                                    AppLog.error("Error 118 - Error parsing entry content. Error: %s", e, e);
                                                                    // This return still runs the finally below, so
                                                                    // entries written so far in this group are committed
                                                                    // while the group version is not.
                                                                    return false;
                                                                }

                                                            }
                                                            reader.endObject();
                                                            // The group version is stored last, so a group that stops part way
                                                            // is fetched again on the next sync.
                                                            db.createOrUpdateGroup(groupName, newGroupVersion);
                                                        } finally {
                                                            // commit marks the transaction successful even when
                                                            // an exception is leaving, so partial writes are
                                                            // kept rather than rolled back.
                                                            db.commitWriteTransaction();
                                                        }
                                                    }
                                                } catch (IOException ex) {
                                                    AppLog.error("Error 119 - Error parsing entries. Error: %s", ex, ex);
                                                    return false;
                                                } catch (Exception ex) {
                                                    AppLog.error("Error 119a - Error parsing entries. Error: %s", ex, ex);
                                                    return false;
                                                }

                                                AppLog.verbose("Entries parsed so far: %s", entryCount);

                                            } else {
                                                // An up-to-date group's entries are skipped as a
                                                // whole without being read.
                                                reader.skipValue();
                                            }
                                        } else {
                                            reader.skipValue();
                                        }
                                    }
                                    reader.endObject();
                                    // Reset per group, so each group must supply its own version
                                    // before its entries.
                                    groupVersionRead = false;
                                } catch (IOException e) {
                                    AppLog.error("Error 120 - Error parsing groups. Error: %s", e, e);
                                    return false;
                                }

                            }
                            reader.endObject();

                        }
                        reader.endObject();
                    } catch (IOException e) {
                        AppLog.error("Error 121 - Error parsing languages. Error: %s", e, e);
                        return false;
                    }
                } else {
                    // Unknown top-level fields are skipped whatever their type.
                    reader.skipValue();
                }
            }
            reader.endObject();
            if (baseLanguageRead) {
                // Opens the base language's store, creating its file if needed.
                getDatabase(baseLanguage, true);
            }
        } catch (IOException e) {
            AppLog.error("Error 122 - Error parsing repsonse. Error: %s", e, e);
            return false;
        } finally {
            AppLog.verbose("Entries parsed in total: %s", entryCount);
            // The reader is closed on every exit, including the early false returns inside the
            // loop.
            reader.close();
        }

        /*
        on langauge in app but not on dashboard
         */
        File folder = new File(appPath);
        File[] files = folder.listFiles();

        for (File file : files) {
            String fileName = file.getName();
            // The language is the file name up to the first dot, matching the "%s.sqlite" naming.
            String lang = fileName.substring(0, fileName.indexOf('.'));

            if (!langNames.contains(lang)) {
                // we don't have this language anymore on the dashboard
                AppLog.verbose("Marking language as deleted as it does not exist on the dash: " + lang);

                SharedPreferences.Editor editor = LocalizationHelper.preferences.edit();
                editor.putInt(deletedLanguageKey(lang), 1);
                editor.commit();

                EntryStore stale = null;
                // Removed under the map lock and closed under the store's own lock, so a lookup
                // running on it finishes first.
                synchronized (databases) {
                    stale = databases.remove(lang);
                }
                if (null != stale) {
                    synchronized (stale) {
                        stale.close();
                    }
                }

                // Delete file for a language that are no longer supposed to exist
                file.delete();

                // Remove language from available list
                this.languages.remove(lang);
            } else {
                // just set to non-deleted again
                SharedPreferences.Editor editor = LocalizationHelper.preferences.edit();
                // A language that comes back on the dashboard gets its deleted flag reset to 0.
                editor.putInt(deletedLanguageKey(lang), 0);
                editor.commit();
            }
        }

        // Lists again after the deletions, so only surviving files are added; the set is not
        // cleared, but deleted names were removed above.
        folder = new File(appPath);
        files = folder.listFiles();

        for (File file : files) {
            String fileName = file.getName();
            String lang = fileName.substring(0, fileName.indexOf('.'));
            this.languages.add(lang);
        }
        return true;
    }

    /**
     * Operations the manager needs from a per-language store. Writes must run between
     * beginWriteTransaction and commitWriteTransaction, and the three readers throw
     * CorruptCacheException so the manager can rebuild the cache.
     */
    public interface EntryStore {

        public void close();

        public boolean isOpen();

        public void beginWriteTransaction();

        public void commitWriteTransaction();

        public String getEntryValue(String key) throws CorruptCacheException;

        public int getGroupVersion(String group) throws CorruptCacheException;

        public TranslationEntry getEntry(String key) throws CorruptCacheException;

        public void createOrUpdateEntry(String key, String value, String draft, String converted, String draftConverted);

        public void createOrUpdateGroup(String group, int version);

        public void logDatabaseInfo();

        public boolean runPlaceholderConversion();
    }


    // ### Translation Entry ###
    public class TranslationEntry {

        /**
         * When built by getEntry, absent columns arrive as empty strings, so none of the four
         * fields is null.
         */
        public String value;
        public String draft;
        public String converted;
        public String draftConverted;

        public TranslationEntry(String value, String draft, String converted, String draftConverted) {
            this.value = value;
            this.draft = draft;
            this.converted = converted;
            this.draftConverted = draftConverted;
        }

    }

    /**
     * EntryStore over one SQLite file with tables entries(key, value, draft, converted,
     * draftconverted) and groups(name, version). database is null after a failed open or a
     * completed close, which isOpen reports, and most methods then log and return a neutral
     * result. The two prepared statements exist only inside a write transaction.
     */
    public class SqliteEntryStore implements EntryStore {

        public String databasePath;
        public SQLiteDatabase database;
        public SQLiteStatement entryStatement;
        public SQLiteStatement groupStatement;

        public SqliteEntryStore(String path) {
            if (null == path) {
                AppLog.error("Error 133 - Database path not initalized!");
                return;
            }

            databasePath = path;
            database = null;
            if (database != null) {
                AppLog.error("Error 155 - Database already open!");
            } else {
                try {
                    // CREATE_IF_NECESSARY makes the file on first open; NO_LOCALIZED_COLLATORS
                    // skips the platform's locale collation setup.
                    database = SQLiteDatabase.openDatabase(databasePath, null,
                            SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
                } catch (SQLiteException e) {
                    AppLog.error("Error 156 - Failed to open/create database. Error: %s", e.getLocalizedMessage(), e);
                    database = null;
                }

                if (database == null) {
                    AppLog.error("Error 157 - Database not open (open).");
                }
            }
            if (null != database) {
                try {
                    // Each schema step is tried separately so one failure does not stop the rest;
                    // IF NOT EXISTS keeps existing tables and their rows.
                    database.execSQL("CREATE TABLE IF NOT EXISTS entries (key TEXT PRIMARY KEY, value TEXT, draft TEXT, converted TEXT, draftconverted TEXT)");
                } catch (Exception e) {
                    AppLog.error("Error 134 - Failed to create entries table. Error: %s", e.getLocalizedMessage(), e);
                }
                try {
                    database.execSQL("CREATE TABLE IF NOT EXISTS groups (name TEXT PRIMARY KEY, version INTEGER)");
                } catch (Exception e) {
                    AppLog.error("Error 135 - Failed to create groups table. Error: %s", e.getLocalizedMessage(), e);
                }

                try {
                    // Adds the converted columns to an entries table that lacks them, so the
                    // inserts and queries below find all five columns.
                    if (!hasColumn("converted")){
                        AppLog.debug("Column %s not exists in %s table","converted","entries");
                        addColumn("converted");
                    }
                }catch (Exception e) {
                    AppLog.error("Error 135b - Failed to create converted field column. Error: %s", e.getLocalizedMessage(), e);
                }
                try {
                    if (!hasColumn("draftconverted")){
                        AppLog.debug("Column %s not exists in %s table","draftconverted","entries");
                        addColumn("draftconverted");
                    }
                }catch (Exception e) {
                    AppLog.error("Error 135c - Failed to create draftconverted field column. Error: %s", e.getLocalizedMessage(), e);
                }
            } else {
                AppLog.error("Error 136 - Database is nil");
            }
        }

        /*
        Adds a TEXT column to the entries table.
         */
        public final void addColumn(String columnName){
            // The table name is fixed, and the constructor passes only fixed column names, which
            // are formatted straight into the ALTER TABLE text.
            String addColumSql = String.format("ALTER TABLE %s ADD COLUMN %s TEXT","entries",columnName);
            try {
                database.execSQL(addColumSql);
            } catch (Exception e) {
                AppLog.error("Error 159 - Failed to create converted column. Error: %s", e.getLocalizedMessage(), e);
            }
        }

        /**
         * Converts the placeholders of all entries containing a percent sign
         *
         * @return false if the conversion failed
         */
        @Override
        public final boolean runPlaceholderConversion() {
            if (null == database) {
                AppLog.error("Database not open (runPlaceholderConversion).");
                return false;
            }
            FormatConverter fc = new FormatConverter();
            // With backslash as the escape, the LIKE pattern matches any value or draft containing
            // a literal percent sign, such as "%d items", but not "items".
            String entriesWithPercentage = "SELECT * FROM entries where value LIKE '%\\%%' ESCAPE '\\' OR draft LIKE '%\\%%' ESCAPE '\\'";
            Cursor cursor = database.rawQuery(entriesWithPercentage, null);
            try {
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        // Positions 0 to 2 rely on SELECT * returning key, value and draft in
                        // table order.
                        String key = cursor.getString(0);
                        String value = cursor.getString(1);
                        String draft = cursor.getString(2);
                        String converted = fc.normalizeFormat(value);
                        // Draft conversion here follows SydalioManager's draftModeEnabled rather
                        // than preferDraftText, and stays null when draft mode is off.
                        String draftConverted =SydalioManager.getInstance().draftModeEnabled ? fc.normalizeFormat(draft) : null;
                        // if we dont find placholders in the translation we dont need to add them.
                        if (null != converted && converted.length() > 0) {
                            ContentValues cv = new ContentValues();
                            cv.put("value", value);
                            cv.put("draft", draft);
                            cv.put("converted", converted);
                            cv.put("draftconverted", draftConverted);
                            // Rows where normalization gives null or empty text are left
                            // unchanged.
                            database.update("entries", cv, "key = ?", new String[]{key});
                        }
                        cursor.moveToNext();
                    }
                    cursor.close();
                }
            }catch (Exception e){
                AppLog.error("Error 158a - runAllDataBasePlaceholderConversion failed for lang: %s. Error: %s",databasePath,e.getMessage());
                return false;
            }finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return true;
        }

        public final Boolean hasColumn(String name){
            Cursor c = database.rawQuery("PRAGMA table_info(entries)", null);
            boolean hasConvertedColumn = false;
            c.moveToFirst();
            do
            {
                String value = c.getString(1);
                if(value.equals(name))
                {
                    hasConvertedColumn = true;
                }
            }
            while (c.moveToNext());
            c.close();
            return hasConvertedColumn;
        }

        @Override
        public final void logDatabaseInfo() {
            // isDatabaseIntegrityOk runs SQLite's integrity check, which reads the whole file, so
            // this logging is not cheap.
            boolean databaseIntegrityOk = database.isDatabaseIntegrityOk();
            AppLog.verbose("Database Path: " + databasePath + ""
                    + " isDatabaseIntegrityOk: " + (databaseIntegrityOk ? "yes" : "no"));
        }

        // SQL trace hook; does nothing
        public final void logSql(String sql) {
        }

        @Override
        public final void createOrUpdateEntry(String key, String value, String draft, String converted, String draftconverted) {
            logSql("ALDBSqlite.createOrUpdateEntry( '" + key + "', '" + value + "', '" + draft + "', '" + converted + ("' )"));

            // CDATA wrappers are stripped from all four texts before binding; for example
            // "a<![CDATA[b]]>c" is stored as "abc".
            if (value != null && value.contains("<![CDATA[")) {
                value = removeCdata(value);
            }
            if (draft != null && draft.contains("<![CDATA[")) {
                draft = removeCdata(draft);
            }

            if (converted != null && converted.contains("<![CDATA[")) {
                converted = removeCdata(converted);
            }

            if (draftconverted != null && draftconverted.contains("<![CDATA[")) {
                draftconverted = removeCdata(draftconverted);
            }

            // These checks come after stripping, so with a closed store or a null key the entry is
            // dropped with only a log line.
            if (null == database) {
                AppLog.error("Error 136 - Database not open (createOrUpdateEntry).");
                return;
            }

            if (null == key) {
                AppLog.error("Error 137 - Empty key (createOrUpdateEntry).");
                return;
            }

            // Needs a prior beginWriteTransaction, which compiles entryStatement. Empty strings
            // are bound as NULL, so "" and null are stored alike, and getEntry later turns NULL
            // back into "".
            entryStatement.bindString(1, key);
            if (null != value && value.length() > 0) {
                entryStatement.bindString(2, value);
            } else {
                entryStatement.bindNull(2);
            }
            if (null != draft && draft.length() > 0) {
                entryStatement.bindString(3, draft);
            } else {
                entryStatement.bindNull(3);
            }

            if (null != converted && converted.length() > 0) {
                entryStatement.bindString(4, converted);
            } else {
                entryStatement.bindNull(4);
            }
            if (null != draftconverted && draftconverted.length() > 0) {
                entryStatement.bindString(5, draftconverted);
            } else {
                entryStatement.bindNull(5);
            }
            try {
                // INSERT OR REPLACE replaces any row with this key; a failure is logged, that
                // entry is lost, and the batch goes on.
                entryStatement.execute();
            } catch (SQLiteException e) {
                AppLog.error("Error 146 - Failed to add entry. Error: %s", e.getLocalizedMessage(), e);
            }
        }

        @Override
        public final void createOrUpdateGroup(String name, int version) {
            logSql("ALDBSqlite.createOrUpdateGroup( '" + name + "', " + version + " )");

            if (null == database) {
                AppLog.error("Error 147 - Database not open (createOrUpdateGroup).");
                return;
            }

            if (null == name) {
                AppLog.error("Error 148 - Empty name (createOrUpdateGroup).");
                return;
            }
            // Parameters bind by position: @NAME is 1 and the following ? is 2.
            groupStatement.bindString(1, name);
            groupStatement.bindLong(2, version);
            try {
                groupStatement.execute();
            } catch (SQLiteException e) {
                AppLog.error("Error 149 - Failed to add group. Error: %s", e.getLocalizedMessage());
            }
        }

        /**
         * Returns null when the store is closed, the key is absent or a non-corruption error
         * occurs; only corruption is rethrown, as CorruptCacheException, for the manager's reset
         * path.
         */
        @Override
        public final TranslationEntry getEntry(String key) throws CorruptCacheException {
            SQLiteDatabase db = database;

            if (null == db) {
                AppLog.error("Error 150 - Database not open (entryForKey).");
                return null;
            }

            TranslationEntry ret = null;
            Cursor cursor = null;
            try {
                // @KEY is a named SQLite parameter, bound positionally from the argument array.
                cursor = db.rawQuery("SELECT value,draft,converted,draftconverted FROM entries WHERE key=@KEY", new String[]{key});

                if (cursor.moveToFirst()) {
                    int valueColumnIndex = cursor.getColumnIndex("value");
                    int draftColumnIndex = cursor.getColumnIndex("draft");
                    int convertedColumnIndex = cursor.getColumnIndex("converted");
                    int draftConvertedColumnIndex = cursor.getColumnIndex("draftconverted");

                    String value = !cursor.isNull(valueColumnIndex) ? cursor.getString(valueColumnIndex) : "";
                    String draft = !cursor.isNull(draftColumnIndex) ? cursor.getString(draftColumnIndex) : "";
                    String converted = !cursor.isNull(convertedColumnIndex) ? cursor.getString(convertedColumnIndex) : "";
                    String draftconverted = !cursor.isNull(draftConvertedColumnIndex) ? cursor.getString(draftConvertedColumnIndex) : "";
                    ret = new TranslationEntry(value,draft,converted,draftconverted);
                }
            } catch (SQLiteDatabaseCorruptException e) {
                AppLog.error("Error 151c - Failed to get entry. Error: %s", e.getLocalizedMessage(), e);
                throw new CorruptCacheException();
            } catch (Exception e) {
                AppLog.error("Error 151 - Failed to get entry. Error: %s", e.getLocalizedMessage(), e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            logSql("ALDBSqlite.entryForKey( '" + key + "' ) = [ '" + (null != ret ? ret.value + "', '" + ret.draft : ret) + "' ]");
            return ret;
        }

        /**
         * Returns -1 for a closed store, an unknown group or an ordinary failure; only corruption
         * throws.
         */
        @Override
        public final int getGroupVersion(String name) throws CorruptCacheException {
            logSql("ALDBSqlite.getGroupVersion( '" + name + "' )");

            SQLiteDatabase db = database;
            if (null == db) {
                AppLog.error("Error 153 - Database not open (getGroupVersion).");
                return -1;
            }

            int ret = -1;
            Cursor cursor = null;
            try {
                cursor = db.rawQuery("SELECT version FROM groups WHERE name=@NAME", new String[]{name});
                if (cursor.moveToFirst()) {
                    ret = cursor.getInt(cursor.getColumnIndex("version"));
                }
            } catch (SQLiteDatabaseCorruptException ex) {
                AppLog.error("Error 154c - Failed to get group version. Error: %s", ex.getLocalizedMessage());
                throw new CorruptCacheException();
            } catch (Exception e) {
                AppLog.error("Error 154 - Failed to get group version. Error: %s", e.getLocalizedMessage());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            logSql("ALDBSqlite.getGroupVersion( '" + name + "' ) = [ '" + ret + "' ]");
            return ret;
        }

        /**
         * Returns the converted text when preferDraftText is on and that column is non-empty, else
         * the raw value. A missing key gives null, and a present key whose value is NULL gives an
         * empty string. Corruption and an IllegalStateException from the cursor both become
         * CorruptCacheException, so either triggers a cache reset upstream.
         */
        @Override
        public final String getEntryValue(String key) throws CorruptCacheException {
            logSql("ALDBSqlite.entryValueForKey( '" + key + "' )");
            SQLiteDatabase db = database;
            if (null == db) {
                AppLog.error("Error 151 - Database not open (entryValueForKey).");
                return null;
            }

            String ret = null;
            boolean keyExists = false;
            Cursor cursor = null;
            try {
                cursor = db.rawQuery("SELECT value, converted FROM entries WHERE key=@KEY", new String[]{key});
                keyExists = cursor.moveToFirst();
                if (keyExists) {
                    String convertedString = null;
                    if (SydalioManager.getInstance().preferDraftText) {
                        convertedString = cursor.getString(cursor.getColumnIndex("converted"));
                    }
                    if (null != convertedString && !convertedString.isEmpty()) {
                        ret = convertedString;
                    } else {
                        ret = cursor.getString(cursor.getColumnIndex("value"));
                    }
                }
            } catch (SQLiteDatabaseCorruptException e) {
                AppLog.error("Error 152c - Failed to get value for key: %s. Error: %s", key, e.getLocalizedMessage(), e);
                throw new CorruptCacheException();
            } catch (IllegalStateException e) {
                AppLog.error("Error 152d - Failed to get value for key: %s. Error: %s", key, e.getLocalizedMessage(), e);
                throw new CorruptCacheException();
            } catch (Exception e) {
                AppLog.error("Error 152 - Failed to get value for key: %s. Error: %s", key, e.getLocalizedMessage(), e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // an existing key without a value yields an empty string
            if (keyExists && null == ret) {
                ret = "";
            }
            logSql("ALDBSqlite.entryValueForKey( '" + key + "' ) = [ '" + ret + "' ]");
            if (key == "mealSwap.error.chatText") {
                AppLog.verbose("SydalioHF entryValueForKey final value: " + ret);
            }
            return ret;
        }

        /**
         * Starts a transaction and compiles the group and entry statements that the two
         * createOrUpdate methods use. Each call must be paired with commitWriteTransaction on the
         * same thread, since Android transactions are bound to the thread that began them.
         */
        @Override
        public final void beginWriteTransaction() {
            logSql("ALDBSqlite.beginWriteTransaction()");

            SQLiteDatabase db = database;
            if (null == db) {
                AppLog.error("Error 137 - Database not open (beginWriteTransaction).");
                return;
            }
            try {
                db.beginTransaction();
            } catch (SQLiteException e) {
                AppLog.error("Error 138 - Could not BEGIN transaction. Error: %s", e.getLocalizedMessage(), e);
            }
            try {
                groupStatement = database.compileStatement("INSERT OR REPLACE INTO GROUPS (name, version) VALUES (@NAME, ?)");
            } catch (SQLiteException e) {
                AppLog.error("Error 139 - Could not prepare insertGroupStatement. Error: %s", e.getLocalizedMessage(), e);
            }
            try {
                entryStatement = database.compileStatement("INSERT OR REPLACE INTO ENTRIES (key, value, draft,converted,draftconverted) VALUES (@KEY, @VALUE, @DRAFT,@CONVERTED,@DRAFTCONVERTED)");
            } catch (SQLiteException e) {
                AppLog.error("Error 140 - Could not prepare insertEntryStatement. Error: %s", e.getLocalizedMessage(), e);
            }
        }

        /**
         * Closes both statements first, then marks success and ends the transaction, so everything
         * written since begin is committed; a failure while closing is logged and does not prevent
         * ending the transaction.
         */
        @Override
        public final void commitWriteTransaction() {
            logSql("ALDBSqlite.commitWriteTransaction()");

            if (null == database) {
                AppLog.error("Error 143 - Database not open (commitWriteTransaction).");
                return;
            }
            try {
                entryStatement.close();
                entryStatement = null;

                groupStatement.close();
                groupStatement = null;
            } catch (Exception e) {
                AppLog.error("Error 144 - Error closing transactions. Error: %s", e.getLocalizedMessage(), e);
            }
            try {
                database.setTransactionSuccessful();
                database.endTransaction();
            } catch (SQLiteException e) {
                AppLog.error("Error 145 - Could not COMMIT transaction. Error: %s", e.getLocalizedMessage(), e);
            }
        }

        /**
         * database is set to null only after a successful close, so isOpen stays true if close
         * throws.
         */
        @Override
        public final void close() {
            logSql("ALDBSqlite.close()");

            if (null == database) {
                AppLog.error("Error 141 - Database not open (close).");
                return;
            }

            try {
                database.close();
                database = null;
            } catch (SQLiteException e) {
                AppLog.error("Error 142 - Failed to close database. Error: %s", e.getLocalizedMessage(), e);
            }
        }

        /**
         * The manager's constructor uses a false result here as the sign that the cache needs a
         * reset.
         */
        @Override
        public final boolean isOpen() {
            return database != null;
        }

        /**
         * Removes the first "<![CDATA[" marker and the first "]]>" and keeps the text between
         * them, then repeats while a marker remains. For "x<![CDATA[y]]>z" the parts are "x", "y"
         * and "z", giving "xyz". If "]]>" is missing or comes before the marker, substring throws
         * and the input is returned unchanged.
         */
        public final String removeCdata(String sentence) {
            int indexOfcdata = sentence.indexOf("<![CDATA[");
            int indexOfLastcdata = sentence.indexOf("]]>");
            String startingBefore = "";
            String startingAfter = "";
            try {
                startingBefore = sentence.substring(0, indexOfcdata);
                startingAfter = sentence.substring(indexOfcdata + "<![CDATA[".length(), indexOfLastcdata);
                sentence = startingBefore + startingAfter + sentence.substring(indexOfLastcdata + "]]>".length(), sentence.length());
            } catch (Exception e) {
                return sentence;
            }
            // Each call removes one section, so repeated or nested sections take one recursive
            // call each.
            if (sentence.contains("<![CDATA[")) {
                sentence = removeCdata(sentence);
            }
            return sentence;
        }
    }

}
