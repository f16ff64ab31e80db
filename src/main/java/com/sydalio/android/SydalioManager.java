package com.sydalio.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.BaseBundle;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Debug;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.DialogPreference;
import androidx.preference.ListPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.SwitchPreference;
import androidx.preference.TwoStatePreference;

import app.context.LocalizationHelper;
import app.context.ButtonSpinnerClickListener;
import app.context.ConfigSyncTask;
import app.context.HideViewOnClickListener;
import app.context.OnChangeListener;
import app.context.ProxyClickListener;
import app.context.ResultCallback;
import app.context.RetryTask;
import app.context.ScreenTagCallback;
import app.context.ScreenTagsLoader;
import app.context.ShowIssueOverlayListener;
import app.context.ShowViewClickListener;
import app.context.SpinnerDropdownTouchListener;
import app.context.SpinnerSelectionListener;
import sdk.settings.archive.ErrorState;
import app.json.JsonReader;
import app.localization.AppLog;
import app.localization.BottomNavigationMenuInterceptor;
import app.localization.MenuModel;
import app.localization.NavigationViewMenuInterceptor;
import app.localization.PixelBuffer;
import app.localization.PluralRules;
import app.localization.PreferenceModel;
import app.localization.ProjectModule;
import app.localization.TextViewInterceptor;
import app.localization.ToolbarInterceptor;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import io.github.inflationx.viewpump.Interceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SydalioManager
{
	/**
	 * Cleared by disableInit when the first updateStrings run finishes, so the "initialized" info
	 * line is logged once per process whatever the outcome.
	 */
	public static boolean initialized = true;
	/**
	 * Cleared after the first update that gets HTTP 200, so fillMissingStringsFromLocal runs from
	 * updateStrings at most once per process.
	 */
	public static boolean refreshEnabled = true;
	/**
	 * Created lazily by getInstance under the class lock; the static helpers below all take the
	 * manager as an explicit argument instead.
	 */
	public static SydalioManager instance;
	/**
	 * Overwritten by init from the SydalioInitialUpdate meta-data key only when that key is
	 * present; otherwise it keeps true.
	 */
	public static boolean initialUpdate = true;

	/**
	 * OR-ed with the per-call overlay flag into the useOCR parameter of a screenshot upload.
	 */
	public boolean useOcr;
	/**
	 * Package whose generated R$string, R$plurals and R$array classes are read by reflection; init
	 * resolves it, and while it is null fillMissingStringsFromLocal does nothing.
	 */
	public String appPackage;
	public Context context;
	public Resources resources;
	/**
	 * Created in init; queueMissingTranslations cancels and restarts it, so it needs init to have
	 * run first.
	 */
	public MissingTimer uploadTimer;
	public StartupTimer startupTimer;
	/**
	 * Always starts with "main" and gains the comma-separated groups of the SydalioUpdateGroups
	 * meta-data; used when an update is called without groups.
	 */
	public ArrayList updateGroups;
	public ArrayList updateLanguages;
	/**
	 * Host-name suffixes; a request to a host ending in one of them is not forced to POST just
	 * because the monthly active-user report is due.
	 */
	public ArrayList trustedHosts;

	public final Handler mainHandler = new Handler(Looper.getMainLooper());

	public String host = "https://sdkapicdn.sydalio.com";
	/**
	 * Set only from SydalioProxyHost meta-data; when present, updateWithFallback tries it before
	 * host.
	 */
	public String proxyHost = null;

	public boolean draftMode = false;
	public boolean translateWebViews = false;

	/**
	 * Language code to (string key to source text) of strings not yet known to the server.
	 * getString adds under the base language, fillMissingStringsFromLocal adds per locale,
	 * updateStrings serializes it, and MissingTimer removes what was sent after a successful
	 * update; each of them locks this map.
	 */
	public final HashMap<String, HashMap<String, String>> missingEntries = new HashMap<>();
	/**
	 * True from queueMissingTranslations until MissingTimer finishes, so misses arriving during
	 * the countdown do not restart it.
	 */
	public boolean missingQueued = false;

	/**
	 * Constructed with a null context and replaced in init by one built on the stored context;
	 * code running before init reads this first instance.
	 */
	public SydalioDatabaseManager database = new SydalioDatabaseManager(null);

	/**
	 * Both created lazily by postToBackground; every background update then runs on this one
	 * thread in posting order.
	 */
	public HandlerThread handlerThread = null;
	public Handler handler = null;

	public boolean listenOnLayoutChange = false;
	/**
	 * When true, getString records missing keys without the isAllowedString filter; init sets it
	 * for React Native or Flutter apps unless metadata was found.
	 */
	public boolean skipAllowStrings = false;
	/**
	 * Turns on verbose tracing in getString; also switched on temporarily for one diagnostic key.
	 */
	public boolean logGetString = false;
	/**
	 * Set as the last step of init; a second init returns early while it is true (except under
	 * Robolectric), and setEnabled clears it so init can run again.
	 */
	public volatile boolean startedLocal_yet = false;

	public boolean enabled = true;
	/**
	 * When false, updateStrings runs the network request inline on the calling thread instead of
	 * on the handler thread.
	 */
	public boolean useBackgroundThread = true;
	/**
	 * From the SydalioDraftModeEnabled meta-data; together with the database flag it decides
	 * whether draft mode may stay on after an update.
	 */
	public boolean draftModeEnabled = true;
	/**
	 * In draft mode, picks the converted draft and converted value ahead of the raw draft and
	 * value in getStringWithLanguage.
	 */
	public boolean preferOverrideValues = false;
	// Set from the SydalioConvertPlaceholders meta-data when the settings load: the converted
	// (placeholder-normalised) text is then stored beside each value and preferred when read.
	public boolean preferDraftText = false;

	/**
	 * Filled in init with the lower-case rule names that form plural keys such as key[one] or
	 * key[other].
	 */
	public HashMap<Sydalio.PluralRule, String> pluralRuleNames = null;

	// Runs init on the stored context and wakes up every thread waiting on this runnable
	public final Runnable initRunnable = new Runnable() {
		@Override
		public final void run() {
			// Locking the runnable itself makes the notifyAll in finally legal, and because it
			// sits in finally, waiting threads are woken even when init throws.
			synchronized (SydalioManager.this.initRunnable) {
				try {
					SydalioManager manager = SydalioManager.this;
					manager.init(manager.context);
				} catch (Exception e) {
					AppLog.error("Error 172 - Sydalio initialization went wrong: " + e.getClass().getSimpleName() + " msg: "
							+ e.getMessage());
				} finally {
					notifyAll();
				}
			}
		}
	};

	public ViewGroup overlayView = null;
	public ViewGroup secondaryOverlay = null;
	public ArrayList listeners = new ArrayList<>();
	//The call back methods to execute when capture screeshot button is clicked
	public ArrayList gestureCallbacks = new ArrayList<>();

	/**
	 * commit writes synchronously; init reads the flag back through loadDraftModePref, so draft
	 * mode survives a restart.
	 */
	public static void persistDraftMode(SydalioManager manager)
	{
		Objects.requireNonNull(manager);
		SharedPreferences.Editor editor = LocalizationHelper.preferences.edit();
		editor.putBoolean("isInDraftMode", manager.draftMode);
		editor.commit();
	}

	/**
	 * Pull required string data from local strings and store them to be sent to the server
	 */
	public static boolean fillMissingStringsFromLocal(SydalioManager manager) {
		Objects.requireNonNull(manager);

		AppLog.debug("fillMissingStringsFromLocalStrings");

		AppLog.debug("base language %s", manager.database.baseLanguage);

		// Only in debugger / draft mode query the missing strings
		if (manager.appPackage != null && manager.database.collectMissingEnabled
				&& (manager.draftMode || Debug.isDebuggerConnected())) {
			// The whole scan holds the map lock, so getString on another thread waits before
			// recording a miss and cannot interleave with the merge below.
			synchronized (manager.missingEntries) {

				// The scan goes ahead if at least one of the three generated R classes loads;
				// missing ones are skipped later through their null class.
				boolean foundR = false;

				Class stringClass;
				try {
					stringClass = Class.forName(manager.appPackage + ".R$string");
					foundR = true;
				} catch (ClassNotFoundException ignore) {
					stringClass = null;
				}

				Class pluralsClass;
				try {
					pluralsClass = Class.forName(manager.appPackage + ".R$plurals");
					foundR = true;
				} catch (ClassNotFoundException ignore) {
					pluralsClass = null;
				}

				Class stringArrayClass;
				try {
					stringArrayClass = Class.forName(manager.appPackage + ".R$array");
					foundR = true;
				} catch (ClassNotFoundException ignore) {
					stringArrayClass = null;
				}

				if (!foundR) {
					AppLog.warn("Could not find any translatable Resources! You might need to check proguard settings in the Sydalio documentation.");
					return false;
				}

				Resources resources = manager.resources;

				AssetManager assets = resources.getAssets();
				resources.getDisplayMetrics();

				// Strings in the base language, used below to drop locale values that equal the
				// base text.
				Configuration configuration = new Configuration(resources.getConfiguration());
				configuration.setLocale(LocalizationHelper.toLocale(manager.database.baseLanguage));

				HashMap<String, String> baseStrings = manager.loadLocalStrings(
						LocalizationHelper.createLocalizedContext(manager.context, configuration).getResources(),
						stringClass, pluralsClass, stringArrayClass);

				// An empty locale selects the unqualified default resources, giving the default
				// texts each locale is compared with.
				configuration.setLocale(new Locale(""));
				Resources defaultResources = LocalizationHelper.createLocalizedContext(manager.context, configuration).getResources();
				HashMap<String, String> defaultStrings = manager.loadLocalStrings(defaultResources, stringClass, pluralsClass, stringArrayClass);

				// Short language to the values found for its language-only locale; region variants
				// of that language compare against it to skip values they merely inherit.
				HashMap<String, HashMap<String, String>> localeLocalStrings = new HashMap<>();

				// parse all the local locales, look for keys with translations different from normal and base keys
				for (String locale : assets.getLocales()) {

					String[] localeLocal = LocalizationHelper.parseLocale(locale);
					String shortLang = localeLocal[0];
					String longLang = localeLocal[1];
					String countryLocale = localeLocal[2];

					// Locales whose long language the database does not hold are not scanned at
					// all.
					if (!manager.database.hasLanguage(longLang)) {
						continue;
					}

					Configuration localeConfiguration = new Configuration(resources.getConfiguration());

					// A language-only locale gets a fresh map for its short language; a region
					// locale is built from the long language tag instead.
					if (countryLocale == null) {
						localeConfiguration.setLocale(new Locale(locale));
						localeLocalStrings.put(shortLang, new HashMap<String, String>());
					} else {
						localeConfiguration.setLocale(LocalizationHelper.toLocale(longLang));
					}

					final Resources localizedResources = LocalizationHelper.createLocalizedContext(manager.context, localeConfiguration).getResources();

					AppLog.debug("going over local strings for locale : " + locale + " lang long: " + longLang);

					// Per-locale result, merged into the field of the same name at the end of the
					// locale.
					HashMap<String, String> missingEntries = new HashMap<String, String>();

					if (stringClass != null) {

						for (Field field : stringClass.getFields()) {
							String identKey = field.getName();

							int id;
							try {
								//Try to check if there's a reserved override id in the locale project
								id = localizedResources.getIdentifier("ID_SYDALIO_OVERRIDE_" + identKey, "string", manager.context.getPackageName());
								if (id == 0) {
									id = field.getInt(stringClass);
									// double check if it's a valid string by resource entry name
									if (!identKey.equals(localizedResources.getResourceEntryName(id)))
										id = 0;
								}
							} catch (IllegalAccessException ignore) {
								//Fallback to default Lookup then
								id = localizedResources.getIdentifier(identKey, "string", manager.context.getPackageName());
							} catch (Exception ignore) {
								id = 0;
							}

							// An id of 0 means neither the override nor the generated field
							// resolves to a string with that entry name.
							if (id == 0) {
								continue;
							}

							// When the database already has a non-empty value, region locales skip
							// the key; the language-only locale still records it into its map so
							// regions can compare.
							boolean hasTxtContent = manager.hasLocalTranslation(identKey, longLang);
							if (hasTxtContent && countryLocale != null) {
								continue;
							}

							String value;
							try {
								value = localizedResources.getString(id);
							} catch (Resources.NotFoundException e) {
								AppLog.debug(e.toString());
								AppLog.debug("Exception trying to get String with key(4) : %s and id : %s for locale : %s - %s", identKey, id, longLang, e.getMessage());
								value = "";
							}

							// A value from lookupTranslation replaces the resource text before the
							// comparisons.
							String altValue = LocalizationHelper.lookupTranslation(longLang, identKey, manager.database.baseLanguage);

							if (altValue != null)
								value = altValue;

							String value_t = defaultStrings.get(identKey);
							String value_b = baseStrings.get(identKey);
							HashMap<String, String> localLocaleLocalStrings = localeLocalStrings.get(shortLang);
							String value_l = localLocaleLocalStrings != null
									? localLocaleLocalStrings.get(identKey)
									: null;

							// Missing lookups become empty strings so contentEquals works; a real
							// empty value then equals an absent one.
							if (value_l == null)
								value_l = "";
							if (value_t == null)
								value_t = "";
							if (value_b == null)
								value_b = "";

							// if base lang, don't compare to base, only to default
							if (longLang.contentEquals(manager.database.baseLanguage)) {
								value_t = "";
								value_b = "";
							}

							// Only text that differs from both default and base is treated as a
							// translation. Example: default "Save", base "Save", German
							// "Speichern" passes; German "Save" is dropped.
							if (!value.contentEquals(value_t) && !value.contentEquals(value_b)) {

								// Language-only locale: keep the value for region comparisons,
								// then skip if the database has it. Region locale: skip when it
								// equals the language value, e.g. de "Speichern" and de-AT
								// "Speichern".
								if (countryLocale == null) {

									if (!LocalizationHelper.isAllowedString(identKey)) {
										continue;
									}
									localLocaleLocalStrings.put(identKey, value);
									if (hasTxtContent) {
										continue;
									}

								} else {
									if (value.contentEquals(value_l) || !LocalizationHelper.isAllowedString(identKey))
										continue;
								}

								missingEntries.put(identKey, value);
							}
						}
					}

					if (pluralsClass != null) {

						for (Field field : pluralsClass.getFields()) {
							String identKey = field.getName();

							int id;
							try {
								id = field.getInt(pluralsClass);
								// double check if it's a valid string by resource entry name
								if (!identKey.equals(localizedResources.getResourceEntryName(id)))
									id = 0;
							} catch (IllegalAccessException ignore) {
								//Fallback to default Lookup then
								id = localizedResources.getIdentifier(identKey, "plurals", manager.context.getPackageName());
							} catch (Exception ignore) {
								id = 0;
							}

							if (id == 0) {
								continue;
							}

							// Sample quantities probe which plural rules the language uses; the
							// loop bound equals the array length. Each rule is handled once, using
							// the first quantity that hits it: if 0 resolves to Other, 1 to One
							// and the rest to Other, only key[other] from 0 and key[one] from 1
							// result.
							int[] testQuants = {0, 1, 2, 3, 4, 5, 10, 11, 12, 13, 14, 15, 50, 100, 101, 1000, 1001, 9999, -1};
							HashSet<Sydalio.PluralRule> encounteredRules = new HashSet<Sydalio.PluralRule>();
							for (int q = 0; q < 19; q++) {
								int quantity = testQuants[q];
								Sydalio.PluralRule rule = PluralRules.resolvePluralRule(quantity, longLang, shortLang);
								if (!encounteredRules.contains(rule)) {
									encounteredRules.add(rule);
									// Plural entries are keyed by base key plus rule name, e.g.
									// apples[few].
									String pluralIdentKey = identKey + "[" + manager.pluralRuleNames.get(rule) + "]";

									boolean hasTxtTranslation = manager.hasLocalTranslation(pluralIdentKey, longLang);
									if (hasTxtTranslation && countryLocale != null) {
										continue;
									}

									String value;
									try {
										value = localizedResources.getQuantityString(id, quantity);
									} catch (Resources.NotFoundException e) {
										AppLog.debug(e.toString());
										AppLog.debug("Exception trying to get String with key(5) : %s and id : %s for locale : %s - %s", identKey, id, longLang, e.getMessage());
										value = "";
									}

									String altValue = LocalizationHelper.lookupTranslation(longLang, pluralIdentKey, manager.database.baseLanguage);

									if (altValue != null)
										value = altValue;

									String value_t1 = defaultStrings.get(pluralIdentKey);
									String value_b1 = baseStrings.get(pluralIdentKey);
									HashMap<String, String> localLocaleLocalStrings = localeLocalStrings.get(shortLang);
									String value_l1 = localLocaleLocalStrings != null
											? localLocaleLocalStrings.get(pluralIdentKey)
											: null;

									if (value_l1 == null)
										value_l1 = "";
									if (value_t1 == null)
										value_t1 = "";
									if (value_b1 == null)
										value_b1 = "";

									// if base lang, don't compare to base, only to default
									if (longLang.contentEquals(manager.database.baseLanguage)) {
										value_t1 = "";
										value_b1 = "";
									}

									if (!value.contentEquals(value_t1) && !value.contentEquals(value_b1)) {

										if (countryLocale == null) {

											// The allow-list check uses the plain resource name,
											// not the key with the rule suffix.
											if (!LocalizationHelper.isAllowedString(identKey)) {
												continue;
											}
											if (localLocaleLocalStrings != null) {
												localLocaleLocalStrings.put(pluralIdentKey, value);
											}
											if (hasTxtTranslation) {
												continue;
											}

										} else {
											if (value.contentEquals(value_l1) || !LocalizationHelper.isAllowedString(identKey))
												continue;
										}

										missingEntries.put(pluralIdentKey, value);
									}
								}
							}
						}
					}

					if (stringArrayClass != null) {

						for (Field field : stringArrayClass.getFields()) {
							String identKey = field.getName();

							// Arrays are filtered by the allow-list before their id is even looked
							// up.
							if (!LocalizationHelper.isAllowedString(identKey)) {
								continue;
							}

							int id;
							try {
								id = field.getInt(stringArrayClass);
								// double check if it's a valid string by resource entry name
								if (!identKey.equals(localizedResources.getResourceEntryName(id)))
									id = 0;
							} catch (IllegalAccessException ignore) {
								//Fallback to default Lookup then
								id = localizedResources.getIdentifier(identKey, "array", manager.context.getPackageName());
							} catch (Exception ignore) {
								id = 0;
							}

							if (id == 0) {
								continue;
							}

							String[] values;
							try {
								values = localizedResources.getStringArray(id);
							} catch (Resources.NotFoundException e) {
								AppLog.debug(e.toString());
								AppLog.debug("Exception trying to get StringArray with key(6) : %s and id : %s for locale : %s - %s", identKey, id, LocalizationHelper.getResourcesLocale(localizedResources).getLanguage(), e.getMessage());
								values = null;
							}

							if (values != null) {

								for (int j = 0; j < values.length; j++) {

									// Each element is keyed by its index, e.g. colors[2] for the
									// third element.
									String identKey2 = identKey + "[" + j + "]";

									boolean hasTxtTranslation = manager.hasLocalTranslation(identKey2, longLang);
									if (hasTxtTranslation && countryLocale != null) {
										continue;
									}

									String value_t2 = defaultStrings.get(identKey2);
									String value_b2 = baseStrings.get(identKey2);
									HashMap<String, String> localLocaleLocalStrings = localeLocalStrings.get(shortLang);
									String value_l2 = localLocaleLocalStrings != null
											? localLocaleLocalStrings.get(identKey2)
											: null;

									if (value_l2 == null)
										value_l2 = "";
									if (value_t2 == null)
										value_t2 = "";
									if (value_b2 == null)
										value_b2 = "";

									// if base lang, don't compare to base, only to default
									if (longLang.contentEquals(manager.database.baseLanguage)) {
										value_t2 = "";
										value_b2 = "";
									}

									String localValue = values[j];
									// A database translation for the element wins over the
									// resource element.
									String value = LocalizationHelper.lookupTranslation(longLang, identKey2, manager.database.baseLanguage);

									if (value == null)
										value = localValue;

									if (value != null && !value.contentEquals(value_t2) && !value.contentEquals(value_b2)) {

										if (countryLocale == null) {

											if (!LocalizationHelper.isAllowedString(identKey)) {
												continue;
											}
											if (localLocaleLocalStrings != null) {
												localLocaleLocalStrings.put(identKey2, value);
											}
											if (hasTxtTranslation) {
												continue;
											}

										} else {
											if (value.contentEquals(value_l2) || !LocalizationHelper.isAllowedString(identKey))
												continue;
										}

										missingEntries.put(identKey2, value);
									}
								}
							}
						}
					}

					// An empty result adds nothing; a non-empty map is merged with whatever was
					// held for that language, and entries already held keep their values.
					if (!missingEntries.isEmpty()) {
						HashMap<String, String> heldEntries = manager.missingEntries.get(longLang);
						if (heldEntries != null) {
							missingEntries.putAll(heldEntries);
						}
						manager.missingEntries.put(longLang, missingEntries);
					}
				}
			}

			// Queuing happens after the lock is released; the timer then uploads whatever the map
			// holds when it fires.
			if (manager.missingEntries.size() > 0) {
				manager.queueMissingTranslations();
			}

			// True means the scan ran, even if nothing new was found; false means the gate was
			// closed or no R class loaded.
			return true;
		}

		AppLog.debug("fillMissingStringsFromLocalStrings aborting - debugger connected %s ", Debug.isDebuggerConnected());
		return false;
	}

	// Builds the list of languages to request: the given ones, base, device long and short language and their parent languages
	public static List getLanguageCandidates(SydalioManager manager, List requested)
	{
		Objects.requireNonNull(manager);
		ArrayList<String> languages = new ArrayList<>();
		// Requested languages are first normalized with getLocaleTag and keep their order.
		if (requested != null && requested.size() > 0) {
			for (String language : (List<String>) requested) {
				languages.add(LocalizationHelper.getLocaleTag(language));
			}
		}
		// Then base, device long and device short language follow, each added only once.
		if (!languages.contains(manager.database.baseLanguage)) {
			languages.add(manager.database.baseLanguage);
		}
		if (!languages.contains(LocalizationHelper.longLanguage)) {
			languages.add(LocalizationHelper.longLanguage);
		}
		if (!languages.contains(LocalizationHelper.shortLanguage)) {
			languages.add(LocalizationHelper.shortLanguage);
		}
		ArrayList<String> parentLanguages = new ArrayList<>();
		for (String language : languages) {
			// Hong Kong Traditional Chinese also requests zh-Hant, or the name languageMap gives
			// for it.
			if (language.equals("zh-Hant-HK")) {
				String lang = "zh-Hant";
				if (LocalizationHelper.languageMap.containsKey("zh-Hant")) {
					lang = (String) LocalizationHelper.languageMap.get("zh-Hant");
				}
				if (!parentLanguages.contains(lang)) {
					parentLanguages.add(lang);
				}
			}
			// The parent is the text before the first hyphen; "fr-CA" gives "fr", "zh-Hant-HK"
			// gives "zh". A tag with no hyphen, or one starting with a hyphen, adds nothing.
			int indexOf = language.indexOf("-");
			if (indexOf > 0) {
				String parent = language.substring(0, indexOf);
				if (!languages.contains(parent) && !parentLanguages.contains(parent)) {
					parentLanguages.add(parent);
				}
			}
		}
		// Parents go after all other candidates. Example: no request, base "en", long "fr-CA",
		// short "fr" gives [en, fr-CA, fr], and parent fr is already present.
		languages.addAll(parentLanguages);
		// Outside draft mode only languages the database holds are kept; draft mode requests every
		// candidate.
		if (!manager.draftMode) {
			ArrayList<String> availableLanguages = new ArrayList<>();
			for (String language : languages) {
				if (manager.database.hasLanguage(language)) {
					availableLanguages.add(language);
				}
			}
			languages = availableLanguages;
		}
		return languages;
	}

	public static void showNotInitializedError(SydalioManager manager, Context context, int delayCount)
	{
		Objects.requireNonNull(manager);
		AppLog.debug("showNotInitializedError called, count: " + delayCount);

		// Without a context no dialog can be built; retries are posted 2 ms apart only while
		// delayCount is at most 3.
		if (context == null) {

			AppLog.error("Failed to show error dialog! count: " + delayCount);
			// The dialog cannot be shown without a context, so it is retried a few times
			if (delayCount <= 3) {
				manager.postToMain(new RetryTask(manager, delayCount), 2L);
			}

		} else {

			AlertDialog.Builder buildErrorDialog = new AlertDialog.Builder(context);
			// Out-of-storage is shown as a dismissable dialog with OK; every other state gets a
			// non-cancelable dialog with no buttons.
			if (ErrorState.state == ErrorState.ErrorType.NO_MEMORY_LEFT) {
				buildErrorDialog.setCancelable(true);
				buildErrorDialog.setMessage(manager.resources.getString(R.string.ID_SYDALIO_SETTINGS_FILE_MEMORY_ERROR));
				buildErrorDialog.setTitle(manager.resources.getString(R.string.ID_SYDALIO_TITLE_NOT_ENOUGH_SPACE));
				buildErrorDialog.setPositiveButton("OK", null);

			} else {
				buildErrorDialog.setCancelable(false);
				buildErrorDialog.setMessage(manager.resources.getString(R.string.ID_SYDALIO_SETTINGS_FILE_OUTDATED));
				buildErrorDialog.setTitle(manager.resources.getString(R.string.ID_SYDALIO_TITLE_ERROR));
			}
			buildErrorDialog.show();
		}
	}

	/**
	 * Locale.setDefault changes the default locale for the whole process, not only for Sydalio.
	 */
	public final void setDeviceLocale(Locale locale) {
		Locale.setDefault(locale);
		context.getApplicationContext().getResources();

		Configuration configuration = new Configuration(this.resources.getConfiguration());
		configuration.setLocale(locale);

		// setContext only fills context and resources while they are still null.
		setContext(LocalizationHelper.createLocalizedContext(this.context, configuration));

		Activity act = LocalizationHelper.getCurrentActivity();
		Resources actRes = null;
		//Update activity's resources
		if (act != null) {
			actRes = act.getBaseContext().getResources();
			Configuration actConfiguration = actRes.getConfiguration();
			setContext(act.createConfigurationContext(actConfiguration));
			actConfiguration.setLocale(locale);
		}

		AppLog.debug("setDeviceLocale :  defLocale " + Locale.getDefault() + " activity locale "
				+ (actRes != null ? (Object) LocalizationHelper.getResourcesLocale(actRes) : " failed to access ")
				+ " appCxt locale " + LocalizationHelper.getResourcesLocale(this.resources));
	}

	/**
	 * Returns null when settings are not loaded or Sydalio is disabled.
	 */
	public final String[] getStringArray(String key, int id) {
		boolean settingsLoaded = database.settingsLoaded;
		String[] result = null;
		if (settingsLoaded && enabled) {
			ArrayList<String> values = new ArrayList<>();
			ArrayList<String> languages = new ArrayList<>();
			// Languages are tried long, zh-Hant mapping for Hong Kong, short, then base; the first
			// with at least one non-empty element wins.
			languages.add(LocalizationHelper.longLanguage);
			if (LocalizationHelper.longLanguage.equals("zh-Hant-HK")) {
				languages.add(LocalizationHelper.languageMap.containsKey("zh-Hant") ? (String) LocalizationHelper.languageMap.get("zh-Hant") : "zh-Hant");
			}
			languages.add(LocalizationHelper.shortLanguage);
			languages.add(database.baseLanguage);
			for (String language : languages) {
				boolean allEmpty = true;
				int index = 0;
				String value;
				// Elements are read as key[0], key[1], ... until the first null. Example:
				// colors[0] and colors[1] exist, colors[2] returns null, so two values are kept.
				do {
					value = getStringWithLanguage(key + "[" + index + "]", -1, language, false);
					// An element holding "@string/name" is replaced by the resolved string of that
					// name; substring(8) drops the 8-character prefix.
					if (value != null && value.startsWith("@string/")) {
						value = getString(value.substring(8), null, -1);
					}
					if (value != null) {
						values.add(value);
						if (!value.isEmpty()) {
							allEmpty = false;
						}
					}
					index++;
				} while (value != null);
				// A language whose elements are all empty is discarded and the next one is tried.
				if (values.size() != 0 && !allEmpty) {
					result = values.toArray(new String[0]);
					break;
				}
				values.clear();
			}
			// Nothing usable in the database: the resource array is returned, looked up by name
			// when no id was given, and NotFoundException is thrown when that fails too.
			if (result == null) {
				if (id <= 0) {
					id = resources.getIdentifier(key, "array", context.getPackageName());
				}
				if (id <= 0) {
					throw new Resources.NotFoundException("Could not find array for '" + key + "'!");
				}
				return resources.getStringArray(id);
			}
			return result;
		}
		return result;
	}

	public final String getStringLocal(String key, int id) {
		// Diagnostic state logging is tied to this one key here, in getStringWithLanguage and in
		// getString.
		if (key.equals("mealSwap.error.chatText")) {
			logDebugState("getStringLocal", "1243");
		}
		String value;
		try {
			// Looks the id up by name when none is given; an unknown name or any failure returns
			// the key itself, so this never returns null.
			if (id <= 0) {
				id = resources.getIdentifier(key, "string", context.getPackageName());
			}
			if (id > 0) {
				value = resources.getString(id);
			} else {
				value = key;
			}
		} catch (Exception e) {
			value = key;
		}
		if (key.equals("mealSwap.error.chatText")) {
			AppLog.verbose("getStringLocal returning: " + value);
		}
		return value;
	}

	// Localizes a preference group by reflection, for preference classes that are not compiled against androidx.preference
	public final void localizeAppCompatPreferences(Object group) {
		AppLog.debug("Preferences class full name : %s", group.getClass().getSimpleName());
		// Class checks go by superclass name, so support and androidx preference classes both
		// match without compile-time types.
		if (!LocalizationHelper.hasSuperclassNamed(group.getClass(), "PreferenceGroup")) {
			throw new IllegalArgumentException("Parameter has to extend PreferenceGroup!");
		}
		try {
			Method getCount = group.getClass().getMethod("getPreferenceCount");
			Method getPreference = group.getClass().getMethod("getPreference", int.class);
			int count = (Integer) getCount.invoke(group);
			AppLog.debug("%s preferences elements found", count);
			for (int i = 0; i < count; i++) {
				Object preference = getPreference.invoke(group, i);
				String simpleName = preference.getClass().getSimpleName();
				// A nested group is walked before the item itself is handled.
				if (LocalizationHelper.hasSuperclassNamed(preference.getClass(), "PreferenceGroup")) {
					AppLog.debug("extends preferenceGroup!");
					localizeAppCompatPreferences(preference);
				}
				String key = (String) preference.getClass().getMethod("getKey").invoke(preference);
				String title = (String) preference.getClass().getMethod("getTitle").invoke(preference);
				// Metadata is looked up under the entry name of the settings_pref xml resource
				// plus the preference key; a null result is reported as a missing key.
				PreferenceModel pfModel = LocalizationHelper.metaData.findPreference(this.resources.getResourceEntryName(com.valraren.tda.R.xml.settings_pref), key);
				AppLog.debug("Preferences element class name : %s; key : %s;", simpleName, key);
				if (pfModel != null) {
					if (pfModel.title != null) {
						preference.getClass().getMethod("setTitle", CharSequence.class).invoke(preference, getString(pfModel.title, null, -1));
					}
					if (pfModel.summary != null) {
						preference.getClass().getMethod("setSummary", CharSequence.class).invoke(preference, getString(pfModel.summary, null, -1));
					}
					// Dialog types get dialog texts, then list entries; two-state types get
					// summaries, then switch texts.
					if (LocalizationHelper.hasSuperclassNamed(preference.getClass(), "DialogPreference")) {
						localizeDialogPreference(preference, pfModel);
						if (LocalizationHelper.hasSuperclassNamed(preference.getClass(), "ListPreference")) {
							localizeListPreference(preference, pfModel);
						} else if (LocalizationHelper.hasSuperclassNamed(preference.getClass(), "MultiSelectListPreference")) {
							localizeMultiSelectListPreference(preference, pfModel);
						}
					} else if (LocalizationHelper.hasSuperclassNamed(preference.getClass(), "TwoStatePreference")) {
						localizeTwoStatePreference(preference, pfModel);
						if (LocalizationHelper.hasSuperclassNamed(preference.getClass(), "SwitchPreference")) {
							localizeSwitchPreference(preference, pfModel);
						} else if (LocalizationHelper.hasSuperclassNamed(preference.getClass(), "SwitchPreferenceCompat")) {
							localizeSwitchPreferenceCompat(preference, pfModel);
						}
					} else if (LocalizationHelper.hasSuperclassNamed(preference.getClass(), "PreferenceGroup")) {
						localizeAppCompatPreferences(preference);
					}
				} else {
					AppLog.warn("Preference item with title : '%s' has no key! Sydalio can translate preferences only if each item has a different key - rebuild your project and review your gradle logs or Sydalio documentation.",
							title);
				}
			}
		} catch (NoSuchMethodException e) {
			AppLog.error("Error localizing appcompat preferences! %s", e);
		} catch (InvocationTargetException e) {
			AppLog.error("Error localizing appcompat preferences! %s", e);
		} catch (IllegalAccessException e) {
			AppLog.error("Error localizing appcompat preferences! %s", e);
		}
	}

	public final void localizeListPreference(Object preference, PreferenceModel pfModel) throws NoSuchMethodException, InvocationTargetException,
			IllegalAccessException {
		if (pfModel.entries != null) {
			// Wrapped in Object[] so invoke passes the String[] as the single CharSequence[]
			// argument instead of spreading it as varargs. getStringArray returns null when
			// Sydalio is off and can throw Resources.NotFoundException, which is not among the
			// caught exceptions.
			preference.getClass().getMethod("setEntries", CharSequence[].class).invoke(preference, new Object[]{getStringArray(pfModel.entries, -1)});
		}
	}

	public final void localizeMultiSelectListPreference(Object preference, PreferenceModel pfModel) throws NoSuchMethodException, InvocationTargetException,
			IllegalAccessException {
		if (pfModel.entries != null) {
			// Same reflective setEntries call as for ListPreference, with the same null result and
			// exception when the SDK is off or the array is unknown.
			preference.getClass().getMethod("setEntries", CharSequence[].class).invoke(preference, new Object[]{getStringArray(pfModel.entries, -1)});
		}
	}

	public final void setActionBarTitle(Object toolbarObject, Object title) {
		// androidx and platform Toolbars get the same handling in separate branches because they
		// share no common type; other objects are ignored.
		if (toolbarObject instanceof Toolbar) {
			Toolbar toolbar = (Toolbar) toolbarObject;
			try {
				View childAt = toolbar.getChildAt(0);
				// An Integer title is a string resource id, resolved through getString so a
				// database translation is used when available.
				if (title instanceof Integer) {
					toolbar.setTitle(getString(((Integer) title).intValue(), ""));
					// The first child, when a TextView, is tagged with the resource entry name
					// under SYDALIO_TEXT_STRINGID_KEY.
					if (childAt instanceof TextView) {
						childAt.setTag(R.id.SYDALIO_TEXT_STRINGID_KEY,
								context.getResources().getResourceEntryName(((Integer) title).intValue()));
					}
				} else if (title instanceof CharSequence) {
					toolbar.setTitle((CharSequence) title);
				}
			} catch (Exception e) {
				AppLog.error("Sydalio: setSupportActionBarTitle failed. ", e);
			}
		} else if (toolbarObject instanceof android.widget.Toolbar) {
			android.widget.Toolbar toolbar = (android.widget.Toolbar) toolbarObject;
			try {
				View childAt = toolbar.getChildAt(0);
				if (title instanceof Integer) {
					toolbar.setTitle(getString(((Integer) title).intValue(), ""));
					if (childAt instanceof TextView) {
						childAt.setTag(R.id.SYDALIO_TEXT_STRINGID_KEY,
								context.getResources().getResourceEntryName(((Integer) title).intValue()));
					}
				} else if (title instanceof CharSequence) {
					toolbar.setTitle((CharSequence) title);
				}
			} catch (Exception e) {
				AppLog.error("Sydalio: setNativeActionBarTitle failed. ", e);
			}
		}
	}

	public final void setEnabled(boolean enabled) {
		// Calling with the current state only logs and persists nothing.
		if (this.enabled == enabled) {
			AppLog.info("Sydalio is already " + (enabled ? "enabled." : "disabled."));
			return;
		}

		// Persisted synchronously; init compares it with the field through isEnabledPref, so the
		// choice survives restarts.
		SharedPreferences.Editor editor = LocalizationHelper.preferences.edit();
		editor.putBoolean("SydalioIsEnabled", enabled);
		editor.commit();

		// Clearing the started flag lets a following init run fully; it also means the init hint
		// below is logged on every enable.
		this.startedLocal_yet = false;
		this.enabled = enabled;

		if (enabled)
		{
			AppLog.setLevel(4);
			AppLog.info("Sydalio is now enabled.");
			if (!this.startedLocal_yet) {
				AppLog.info("Call Sydalio.init(Context c) to initialize Sydalio.");
			}
		} else {
			AppLog.info("Sydalio is now disabled.");
			AppLog.setLevel(7);
		}
	}

	public final void localizeSwitchPreference(Object preference, PreferenceModel pfModel) throws NoSuchMethodException, InvocationTargetException,
			IllegalAccessException {
		if (pfModel.switchTextOn != null) {
			// Looked up on the runtime class by name, so the preference must expose
			// setSwitchTextOn and setSwitchTextOff taking a CharSequence.
			preference.getClass().getMethod("setSwitchTextOn", CharSequence.class).invoke(preference, getString(pfModel.switchTextOn, null, -1));
		}
		if (pfModel.switchTextOff != null) {
			preference.getClass().getMethod("setSwitchTextOff", CharSequence.class).invoke(preference, getString(pfModel.switchTextOff, null, -1));
		}
	}

	public final void logDebugState(String method, String line) {
		// Collects init and enabled state; each database store then logs its own details.
		String message = String.format("Method: %s\nLine: %s\nLocal init complete: %s\nEnabled: %s", method, line,
				startedLocal_yet ? "Yes" : "No", !enabled ? "No" : "Yes");
		SydalioDatabaseManager database = this.database;
		if (database != null) {
			for (Map.Entry<String, SydalioDatabaseManager.EntryStore> entry : database.databases.entrySet()) {
				entry.getValue().logDatabaseInfo();
			}
		} else {
			message = message + "\n this.database is null";
		}
		AppLog.verbose(message);
	}

	public final void localizeSwitchPreferenceCompat(Object preference, PreferenceModel pfModel) throws NoSuchMethodException, InvocationTargetException,
			IllegalAccessException {
		if (pfModel.switchTextOn != null) {
			// Same reflective calls as localizeSwitchPreference, used for SwitchPreferenceCompat.
			preference.getClass().getMethod("setSwitchTextOn", CharSequence.class).invoke(preference, getString(pfModel.switchTextOn, null, -1));
		}
		if (pfModel.switchTextOff != null) {
			preference.getClass().getMethod("setSwitchTextOff", CharSequence.class).invoke(preference, getString(pfModel.switchTextOff, null, -1));
		}
	}

	public final void localizeTwoStatePreference(Object preference, PreferenceModel pfModel) throws NoSuchMethodException, InvocationTargetException,
			IllegalAccessException {
		if (pfModel.summaryOn != null) {
			// Each summary is set only when the metadata names one; otherwise the preference keeps
			// its own.
			preference.getClass().getMethod("setSummaryOn", CharSequence.class).invoke(preference, getString(pfModel.summaryOn, null, -1));
		}
		if (pfModel.summaryOff != null) {
			preference.getClass().getMethod("setSummaryOff", CharSequence.class).invoke(preference, getString(pfModel.summaryOff, null, -1));
		}
	}

	/**
	 * id 0 returns null. With Sydalio off the plain resource is returned, which throws for an
	 * unknown id.
	 */
	public final String getString(int id, String defaultValue) {
		if (id == 0) {
			AppLog.warn("A null key was used: " + defaultValue);
			return null;
		}
		if (database.settingsLoaded && enabled) {
			// With the SDK on, the resource entry name is the database key, so R.string.welcome is
			// looked up as "welcome".
			return getString(resources.getResourceEntryName(id), defaultValue, id);
		}
		return resources.getString(id);
	}

	public final String getStringWithLanguage(String key, int id, String language, boolean fallback) {
		if (key.equals("mealSwap.error.chatText")) {
			logDebugState("getStringWithLanguage", "1079");
		}
		SydalioDatabaseManager database = this.database;
		// Before settings load, the language is ignored and local resources answer.
		if (!database.settingsLoaded) {
			return getStringLocal(key, id);
		}
		String value = null;
		// Draft mode reads the raw entry so unpublished drafts show; an empty field counts as
		// absent. With preferOverrideValues the order is converted draft, draft, converted value,
		// value; without it draft, then value. Example: draft "" and value "Hi" give "Hi".
		if (draftMode) {
			SydalioDatabaseManager.TranslationEntry translation = database.getEntry(key, language);
			// No entry at all leaves null, which callers read as "not in the database" as opposed
			// to an empty text.
			if (translation != null) {
				if (this.preferOverrideValues) {
					String overrideValue = translation.draftConverted;
					if (overrideValue != null && overrideValue.length() > 0) {
						value = translation.draftConverted;
					} else {
						String draftValue = translation.draft;
						if (draftValue == null || draftValue.length() <= 0) {
							String sourceValue = translation.converted;
							if (sourceValue != null && sourceValue.length() > 0) {
								value = translation.converted;
							} else {
								value = translation.value;
							}
						} else {
							value = translation.draft;
						}
					}
				} else {
					String draftValue = translation.draft;
					if (draftValue == null || draftValue.length() <= 0) {
						value = translation.value;
					} else {
						value = translation.draft;
					}
				}
			}
		} else {
			// Outside draft mode only the published value is read.
			value = database.getValue(key, language);
		}
		if (key.equals("mealSwap.error.chatText")) {
			AppLog.verbose("SydalioHF getStringWithLanguage returning: " + value);
		}
		return value;
	}

	public final String getString(String key, String defaultValue, int id) {
		// This diagnostic key also switches on logGetString until the end of the call.
		if (key != null && key.equals("mealSwap.error.chatText")) {
			logGetString = true;
			logDebugState("getString", "1277");
		}
		if (key == null) {
			AppLog.warn("A null key was used: " + defaultValue);
			return null;
		}
		String lineSeparator = System.getProperty("line.separator");
		// The platform line separator is stripped from the key before lookup, so "a\nb" is looked
		// up as "ab" where the separator is "\n".
		if (lineSeparator != null && key.contains(lineSeparator)) {
			key = key.replace(lineSeparator, "");
			AppLog.warn("storeMissingEntry key %s contains a new line, this is not fully supported, please use single line keys",
					key);
		}
		if (key.isEmpty()) {
			return "";
		}
		SydalioDatabaseManager database = this.database;
		if (database.settingsLoaded && enabled) {
			// A null default becomes "" so the equals and isEmpty checks below never see null.
			if (defaultValue == null) {
				defaultValue = "";
			}
			String longLanguage = LocalizationHelper.longLanguage;
			String shortLanguage = LocalizationHelper.shortLanguage;
			String baseLanguage = database.baseLanguage;
			// Fallback chain: long language, zh-Hant for Hong Kong, short language when it
			// differs, then base language; an empty value counts as missing at every step.
			// Example: "de-AT" empty, "de" has "Hallo", so "Hallo" is returned.
			String value = getStringWithLanguage(key, id, longLanguage, true);
			if ((value == null || value.isEmpty()) && longLanguage.equals("zh-Hant-HK")) {
				if (key.equals("mealSwap.error.chatText")) {
					AppLog.verbose("SydalioHF value null, trying zh-Hant-HK");
				}
				value = getStringWithLanguage(key, id, LocalizationHelper.languageMap.containsKey("zh-Hant") ? (String) LocalizationHelper.languageMap.get("zh-Hant") : "zh-Hant", true);
			}
			if (!shortLanguage.contentEquals(longLanguage) && (value == null || value.isEmpty())) {
				if (key.equals("mealSwap.error.chatText")) {
					AppLog.verbose("SydalioHF value null, trying deviceLanguage");
				}
				value = getStringWithLanguage(key, id, shortLanguage, true);
			}
			if (value == null || value.isEmpty()) {
				if (key.equals("mealSwap.error.chatText")) {
					AppLog.verbose("SydalioHF value null, trying baseLanguage");
				}
				value = getStringWithLanguage(key, id, baseLanguage, true);
			}
			// missing covers null and empty; only a null (no entry in any tried language) can be
			// recorded as missing below.
			boolean missing = value == null || value.isEmpty();
			boolean notInDatabase = value == null;
			boolean foundInResources = false;
			// The labeled block lets each validation step stop the recording with break while the
			// code after it still picks the returned value.
			storeMissing: {
				if (missing) {
					try {
						// Resource text is looked up by name when no id is known; foundInResources
						// later decides whether the key itself is returned.
						if (id <= 0) {
							id = resources.getIdentifier(key, "string", context.getPackageName());
						}
						if (id > 0) {
							value = resources.getString(id);
							foundInResources = true;
						} else {
							foundInResources = false;
						}
					} catch (Exception e) {
						foundInResources = false;
					}
					// An empty resource text falls back to the default.
					if (value == null || value.isEmpty()) {
						value = defaultValue;
					}
					// Recorded only when the database has no entry, a non-empty default exists and
					// the default is what is returned, i.e. no resource text replaced it. Example:
					// key "title", default "Hello", no resource: "Hello" is returned and stored as
					// title to "Hello".
					if (notInDatabase && !defaultValue.isEmpty() && defaultValue.equals(value)) {
						// missing strings are only stored in draft mode or while debugging
						if (!draftMode && !Debug.isDebuggerConnected()) {
							break storeMissing;
						}
						// The allow-list is bypassed when skipAllowStrings is on.
						if (skipAllowStrings || LocalizationHelper.isAllowedString(key)) {
							SydalioDatabaseManager currentDatabase = this.database;
							// Collecting must be enabled in the database settings, and the base
							// language must exist, since entries are filed under it.
							if (currentDatabase.collectMissingEnabled && currentDatabase.hasLanguage(baseLanguage)) {
								try {
									// The limit is in UTF-8 bytes, not characters: 500 two-byte
									// characters make 1000 bytes, over 997, and the key is not
									// stored.
									int length = key.getBytes("UTF-8").length;
									if (length > 997) {
										AppLog.error("You are using an ID that is to large to be uploaded to Sydalio since the maximum ID length is %d Bytes while yours is %d. Please shorten the ID: %s",
												997, length, key);
										break storeMissing;
									}
									// Only a warning: a key equal to its text and longer than 20
									// bytes is still recorded.
									if (key.equals(defaultValue) && length > 20) {
										AppLog.warn("Key %s is the same as the source text and contains whitespace or is a longer string than recommended. This can lead to localisation errors. Please consider using a shorter key for this text",
												key);
									}
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}
								String separator = System.getProperty("line.separator");
								String storedKey;
								if (key.contains(separator)) {
									storedKey = key.replace(separator, "");
									if (storedKey.isEmpty()) {
										AppLog.warn("storeMissingEntry key %s only consists of a new line, this is not supported",
												storedKey);
										break storeMissing;
									}
									AppLog.warn("storeMissingEntry key %s contains a new line, this is not supported, please use single line keys",
											storedKey);
								} else {
									storedKey = key;
								}
								// A key already recorded for the base language keeps its first
								// text and does not requeue the upload.
								synchronized (missingEntries) {
									HashMap<String, String> languageEntries = missingEntries.get(baseLanguage);
									if (languageEntries == null) {
										languageEntries = new HashMap<>();
										missingEntries.put(baseLanguage, languageEntries);
									}
									if (languageEntries.containsKey(storedKey)) {
										break storeMissing;
									}
									AppLog.verbose("storeMissingEntry storing now : language %s, key %s, value %s, collect : %s",
											baseLanguage, storedKey, defaultValue, this.database.collectMissingEnabled);
									languageEntries.put(storedKey, defaultValue);
								}
								// Queued after releasing the map lock; queueMissingTranslations
								// then locks the manager.
								queueMissingTranslations();
							}
						}
					}
				} else {
					// The database had a non-empty value, so resource lookup and recording are
					// skipped.
					foundInResources = false;
				}
			}
			// Nothing in database, resources or default: the key itself is returned. Example:
			// unknown "greeting" with no default returns "greeting".
			if (value.isEmpty() && !foundInResources) {
				if (logGetString) {
					AppLog.verbose("SydalioHF getString line 1371, translatedString was not found in DB and it was not found in resources: "
							+ key);
				}
				value = key;
			}
			if (logGetString) {
				AppLog.verbose("getString called - key: '%s' value: '%s'", key, value);
			}
			// A value "@string/name" is a reference; substring(8) removes the 8-character prefix
			// to get the referenced key.
			if (value.startsWith("@string/")) {
				String referencedKey = value.substring(8);
				if (logGetString) {
					AppLog.verbose("String with reference found: key : %s, value : %s", key, value);
				}
				// The referenced text replaces the value only when it resolved to something other
				// than its own key; a self-reference reads the local resource instead of recursing
				// forever.
				if (!referencedKey.equals(key)) {
					String referencedValue = getString(referencedKey);
					if (!referencedKey.equals(referencedValue)) {
						value = referencedValue;
					}
				} else {
					value = getStringLocal(key, id);
				}
			}
			if (key.equals("mealSwap.error.chatText")) {
				AppLog.verbose("SydalioHF, getString AlInternal 1391 returning final value: " + value);
				logGetString = false;
			}
			return value;
		}
		// Sydalio disabled or settings not loaded: only local resources are used.
		return getStringLocal(key, id);
	}

	public final String getFormattedString(String key, String defaultValue, int id, Object... args) {
		if (key == null) {
			AppLog.warn("A null key was used: " + defaultValue);
			return null;
		}
		if (database.settingsLoaded && enabled) {
			String value = getString(key, defaultValue, id);
			boolean useFormat;
			try {
				// A single non-empty Map argument fills %{name} placeholders; anything else goes
				// through String.format. Example: "Hi %{name}" with {name: "Ana"} gives "Hi Ana".
				if (args.length == 1) {
					Object arg = args[0];
					if (arg != null && arg instanceof Map) {
						Map map = (Map) arg;
						if (map.size() > 0) {
							value = replacePlaceholders(value, map);
							useFormat = false;
						} else {
							useFormat = true;
						}
					} else {
						useFormat = true;
					}
				} else {
					useFormat = true;
				}
			} catch (Exception e) {
				useFormat = true;
			}
			try {
				if (useFormat && args.length > 0) {
					// Formatting uses the locale of the current resources; a format error is
					// logged and the unformatted text is returned.
					value = String.format(LocalizationHelper.getResourcesLocale(resources), value, args);
				}
			} catch (Exception e) {
				AppLog.error("Error 160 - Error formatting string: %s", e.getLocalizedMessage(), e);
			}
			return value;
		}
		// With the SDK off the unformatted local resource text is returned.
		return getStringLocal(key, id);
	}

	// Replaces every %{name} placeholder with its value from the map
	public final String replacePlaceholders(String value, Map<String, String> map) {
		// Entries are applied in map iteration order, so a replacement value that itself contains
		// %{other} may be replaced again by a later entry.
		for (Map.Entry<String, String> entry : map.entrySet()) {
			value = value.replace("%{" + entry.getKey() + "}", entry.getValue());
		}
		return value;
	}

	/**
	 * Builds key to text for one Resources object, using the database key scheme: plain name,
	 * name[rule] for plurals and name[index] for array elements.
	 */
	public final HashMap<String, String> loadLocalStrings(Resources resources, Class stringClass, Class pluralsClass, Class stringArrayClass)
	{
		HashMap<String, String> localStrings = new HashMap<String, String>();

		if (stringClass != null) {

			for (Field field : stringClass.getFields()) {
				String identKey = field.getName();

				int id;
				try {
					//Try to check if there's a reserved override id in the locale project
					id = resources.getIdentifier("ID_SYDALIO_OVERRIDE_" + identKey, "string", this.context.getPackageName());
					if (id == 0) {
						id = field.getInt(stringClass);
						// double check if it's a valid string by resource entry name
						if (!identKey.equals(resources.getResourceEntryName(id)))
							id = 0;
					}
				} catch (IllegalAccessException ignore) {
					//Fallback to default Lookup then
					id = resources.getIdentifier(identKey, "string", this.context.getPackageName());
				} catch (Exception ignore) {
					id = 0;
				}

				if (id != 0) {
					String value;
					try {
						value = resources.getString(id);
					} catch (Resources.NotFoundException e) {
						AppLog.debug(e.toString());
						AppLog.debug("Exception trying to get String with key(1) : %s and id : %s for locale : %s - %s", identKey,
								id, LocalizationHelper.getResourcesLocale(resources).getLanguage(), e.getMessage());
						value = "";
					}
					// Strings are filtered by the allow-list after lookup, plurals by their base
					// name, arrays before lookup.
					if (LocalizationHelper.isAllowedString(identKey)) {
						localStrings.put(identKey, value);
					}
				}
			}
		}

		if (pluralsClass != null) {

			for (Field field : pluralsClass.getFields()) {
				String identKey = field.getName();

				int id;
				try {
					id = field.getInt(pluralsClass);
					// double check if it's a valid string by resource entry name
					if (!identKey.equals(resources.getResourceEntryName(id)))
						id = 0;
				} catch (Resources.NotFoundException e) {
					id = 0;
				} catch (IllegalAccessException ignore) {
					//Fallback to default Lookup then
					id = resources.getIdentifier(identKey, "plurals", this.context.getPackageName());
				} catch (Exception ignore) {
					id = 0;
				}

				if (id != 0) {
					int[] testQuants = {0, 1, 2, 3, 4, 5, 10, 11, 12, 13, 14, 15, 50, 100, 101, 1000, 1001, 9999, -1};
					HashSet<Sydalio.PluralRule> encounteredRules = new HashSet<Sydalio.PluralRule>();
					for (int q = 0; q < 19; q++) {
						int quantity = testQuants[q];
						// Rules come from the device languages, not from the locale of the given
						// resources; each rule is read once with the first sample quantity that
						// hits it.
						Sydalio.PluralRule rule = PluralRules.resolvePluralRule(quantity, LocalizationHelper.longLanguage, LocalizationHelper.shortLanguage);
						if (!encounteredRules.contains(rule)) {
							encounteredRules.add(rule);
							String pluralIdentKey = identKey + "[" + this.pluralRuleNames.get(rule) + "]";
							String value;
							try {
								value = resources.getQuantityString(id, quantity);
							} catch (Resources.NotFoundException e) {
								AppLog.debug(e.toString());
								AppLog.debug("Exception trying to get String with key(2) : %s and id : %s for locale : %s - %s",
										identKey, id, LocalizationHelper.getResourcesLocale(resources).getLanguage(), e.getMessage());
								value = "";
							}
							if (LocalizationHelper.isAllowedString(identKey)) {
								localStrings.put(pluralIdentKey, value);
							}
						}
					}
				}
			}
		}

		if (stringArrayClass != null) {

			for (Field field : stringArrayClass.getFields()) {
				String identKey = field.getName();

				if (LocalizationHelper.isAllowedString(identKey)) {
					int id;
					try {
						id = field.getInt(stringArrayClass);
						// double check if it's a valid string by resource entry name
						if (!identKey.equals(resources.getResourceEntryName(id)))
							id = 0;
					} catch (IllegalAccessException ignore) {
						//Fallback to default Lookup then
						id = resources.getIdentifier(identKey, "array", this.context.getPackageName());
					} catch (Exception ignore) {
						id = 0;
					}

					if (id != 0) {
						String[] values = null;
						try {
							values = resources.getStringArray(id);
						} catch (Resources.NotFoundException e) {
							AppLog.debug(e.toString());
							AppLog.debug("Exception trying to get StringArray with key(3) : %s and id : %s for locale : %s - %s",
									identKey, id, LocalizationHelper.getResourcesLocale(resources).getLanguage(), e.getMessage());
						}
						if (values != null) {
							for (int j = 0; j < values.length; j++) {
								String identKey2 = identKey + "[" + j + "]";
								String value = values[j];
								// Null array elements are left out, so a gap in the indices can
								// appear.
								if (value != null) {
									localStrings.put(identKey2, value);
								}
							}
						}
					}
				}
			}
		}

		return localStrings;
	}

	public final void localizeMenu(int menuRes, Menu menu, boolean showIds) {

		if (showIds) AppLog.info("localize Menu!");
		// Metadata is keyed by the menu resource name plus each item's id entry name.
		String menuId = this.resources.getResourceEntryName(menuRes);

		int size = menu.size();
		// Parse through all items
		for (int i = 0; i < size; i++) {
			MenuItem item = menu.getItem(i);
			// Items without a positive id cannot be matched to metadata and are only warned about.
			if (item.getItemId() > 0) {
				String id = this.resources.getResourceEntryName(item.getItemId());
				if (id == null) AppLog.error("Could not find menuId!");
				MenuModel metaData = LocalizationHelper.metaData.findMenu(menuId, id);
				if (metaData == null) {
					AppLog.error("Could not find menu metadata for: " + menuId + " with id: " + id);
				} else {
					String title = metaData.title;
					String condensedTitle = metaData.titleCondensed;
					// Set item's title
					if (title != null)
						item.setTitle(this.getString(title, "", -1));
					// Set item's condensed title
					if (condensedTitle != null)
						item.setTitleCondensed(this.getString(condensedTitle, "", -1));
				}
				// Hierarchy item
				if (item.hasSubMenu()) {
					// Submenus reuse the parent menu resource for lookups; showIds false keeps the
					// "localize Menu!" line to the top call.
					localizeMenu(menuRes, item.getSubMenu(), false);
				}

			} else {
				AppLog.warn("Menu item with title : '%s' has no id! Sydalio can translate menus only if each item has a different id - rebuild your project and review your gradle logs or Sydalio documentation.", item.getTitle());
			}
		}
	}

	public final void localizePreferenceGroup(PreferenceGroup pGroup) {

		for (int i = 0; i < pGroup.getPreferenceCount(); i++) {
			Preference p = pGroup.getPreference(i);

			// Nested groups are localized first, then once more in the last step of this loop when
			// their own metadata is found.
			if (p instanceof PreferenceGroup)
				localizePreferenceGroup((PreferenceGroup) p);

			PreferenceModel pfModel = LocalizationHelper.metaData.findPreference(this.resources.getResourceEntryName(com.valraren.tda.R.xml.settings_pref), p.getKey());

			if (pfModel != null) {

				if (pfModel.title != null)
					p.setTitle(this.getString(pfModel.title, null, -1));
				if (pfModel.summary != null)
					p.setSummary(this.getString(pfModel.summary, null, -1));

				// DialogPreference texts come first; list entries go through getStringArray, which
				// returns null when the SDK is off.
				if (p instanceof DialogPreference) {
					DialogPreference dp = (DialogPreference) p;
					if (pfModel.dialogMessage != null) dp.setDialogMessage(getString(pfModel.dialogMessage, null, -1));
					if (pfModel.dialogTitle != null) dp.setDialogTitle(this.getString(pfModel.dialogTitle, null, -1));
					if (pfModel.negativeButtonText != null) dp.setNegativeButtonText(this.getString(pfModel.negativeButtonText, null, -1));
					if (pfModel.positiveButtonText != null) dp.setPositiveButtonText(this.getString(pfModel.positiveButtonText, null, -1));

					if (p instanceof ListPreference)
					{
						ListPreference lp = (ListPreference) p;
						if (pfModel.entries != null) {
							lp.setEntries(this.getStringArray(pfModel.entries, -1));
						}
					} else if (p instanceof MultiSelectListPreference) {
						MultiSelectListPreference mlp = (MultiSelectListPreference) p;
						if (pfModel.entries != null) {
							mlp.setEntries(this.getStringArray(pfModel.entries, -1));
						}
					}

				} else if (p instanceof TwoStatePreference) {
					TwoStatePreference tp = (TwoStatePreference) p;
					if (pfModel.summaryOn != null) tp.setSummaryOn(this.getString(pfModel.summaryOn, null, -1));
					if (pfModel.summaryOff != null) tp.setSummaryOff(this.getString(pfModel.summaryOff, null, -1));

					if (p instanceof SwitchPreference)
					{
						SwitchPreference sp = (SwitchPreference) p;
						if (pfModel.switchTextOn != null) sp.setSwitchTextOn(this.getString(pfModel.switchTextOn, null, -1));
						if (pfModel.switchTextOff != null) sp.setSwitchTextOff(this.getString(pfModel.switchTextOff, null, -1));
					}
				}

				if (p instanceof PreferenceGroup)
					localizePreferenceGroup((PreferenceGroup) p);

			} else {

				// Without metadata for its key, the preference keeps its texts and a warning is
				// logged.
				AppLog.warn("Preference item with title : '%s' has no key! Sydalio can translate preferences only if each item has a different key - rebuild your project and review your gradle logs or Sydalio documentation.", p.getTitle());
			}
		}
	}

	public final void localizeDialogPreference(Object preference, PreferenceModel pfModel) throws NoSuchMethodException, InvocationTargetException,
			IllegalAccessException {
		preference.getClass().getMethod("getKey").invoke(preference);
		// Each dialog text is set only when the metadata names it, leaving the preference's own
		// text otherwise.
		if (pfModel.dialogMessage != null) {
			preference.getClass().getMethod("setDialogMessage", CharSequence.class).invoke(preference, getString(pfModel.dialogMessage, null, -1));
		}
		if (pfModel.dialogTitle != null) {
			preference.getClass().getMethod("setDialogTitle", CharSequence.class).invoke(preference, getString(pfModel.dialogTitle, null, -1));
		}
		if (pfModel.negativeButtonText != null) {
			preference.getClass().getMethod("setNegativeButtonText", CharSequence.class).invoke(preference, getString(pfModel.negativeButtonText, null, -1));
		}
		if (pfModel.positiveButtonText != null) {
			preference.getClass().getMethod("setPositiveButtonText", CharSequence.class).invoke(preference, getString(pfModel.positiveButtonText, null, -1));
		}
	}

	public final void captureScreenshot(String screenTag, boolean sydalioOverlay, ResultCallback result) {

		AppLog.debug("captureScreenshot called with parameters screenTag: %s", screenTag);

		// Capture runs freely with a debugger or in draft mode; otherwise a UI test framework on
		// the class path or the Flutter plugin is required.
		if (!Debug.isDebuggerConnected() && !draftMode) {
			boolean testRunner;
			// Detection runs once and is cached in a static AtomicBoolean under the LocalizationHelper
			// class lock; any one class found is enough.
			synchronized (LocalizationHelper.class) {
				if (LocalizationHelper.testRunnerDetected == null) {
					// Detect UI test frameworks on the class path
					boolean found;
					try {
						Class.forName("androidx.test.espresso.Espresso.onView");
						found = true;
					} catch (ClassNotFoundException e) {
						found = false;
					}
					try {
						Class.forName("androidx.test.espresso.Espresso");
						found = true;
					} catch (ClassNotFoundException ignore) {
					}
					try {
						Class.forName("android.support.test.runner.AndroidJUnitRunner");
						found = true;
					} catch (ClassNotFoundException ignore) {
					}
					try {
						Class.forName("android.support.test.uiautomator.UiObject");
						found = true;
					} catch (ClassNotFoundException ignore) {
					}
					try {
						Class.forName("androidx.test.internal.runner.junit4.AndroidJUnit4ClassRunner");
						found = true;
					} catch (ClassNotFoundException ignore) {
					}
					LocalizationHelper.testRunnerDetected = new AtomicBoolean(found);
				}
				testRunner = LocalizationHelper.testRunnerDetected.get();
			}
			// Neither test runner nor Flutter: nothing is captured and the result callback is not
			// called.
			if (!testRunner && !LocalizationHelper.isFlutterPlugin()) {
				AppLog.error("captureScreenshot can only be executed in draft mode or debug mode or while running UITests!");
				return;
			}
		}

		AppLog.debug("captureScreenshotNoCheck called with parameters screenTag: %s", screenTag);

		if (screenTag != null && !screenTag.isEmpty()) {
			// Views must be read on the main thread; from other threads the same arguments are
			// handed to ConfigSyncTask posted with no delay.
			if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
				this.postToMain(new ConfigSyncTask(this, screenTag, sydalioOverlay, result), 0L);
			} else {
				// A plain capture walks all visible windows and adds no extra keys or position
				// JSON.
				captureScreenshotOfView(LocalizationHelper.getVisibleWindowViews(), screenTag, null, sydalioOverlay, null, result);
			}
		} else {
			AppLog.error("No tag supplied! Supply a screen tag to upload a screenshot.");
		}
	}

	public final void captureScreenshotOfView(List<View> views, String screenTag, List<String> strings, boolean sydalioOverlay, String StringPosListString, ResultCallback<Boolean> result) {

		AppLog.debug("captureScreenshotOfView called with parameters screenTag: %s", screenTag);

		if (screenTag != null && !screenTag.isEmpty()) {

			try {

				ArrayList<StringPosition> stringPositions = new ArrayList<StringPosition>();

				// Positions are gathered per view; if the walk throws, the positions found up to
				// that point are still kept.
				for (View v : views) {
					ArrayList<StringPosition> viewStringPositions = null;
					if (v == null) {

						AppLog.warn("collectStringsInView failed : view is null!");

					} else {

						viewStringPositions = new ArrayList<StringPosition>();
						try {
							this.walkViewTree(v, new SydalioViewCollector(this, viewStringPositions));
						} catch (Exception e) {
							AppLog.warn("Exception while collecting strings : %s", e);
						}
					}
					if (viewStringPositions != null) {
						stringPositions.addAll(viewStringPositions);
					}
				}

				AppLog.debug("number of stringPositions found %s", stringPositions.size());

				// Extra keys count only when the base language has an entry; they are added
				// without a position, as -1 coordinates.
				if (strings != null) {
					for (String str : strings) {
						if (str != null && !str.isEmpty() && hasLocalTranslation(str)) {
							stringPositions.add(new StringPosition(str, getString(str, null, -1)));
						}
					}
				}

				// Expected shape: an object with an ALStringPositions array of {key, value, x, y,
				// width, height}; an empty or unknown key becomes null so only the text is sent. A
				// parse error keeps the positions added before it.
				if (StringPosListString != null) {
					try {
						JSONArray m_jArry = new JSONObject(StringPosListString).getJSONArray("ALStringPositions");
						for (int i = 0; i < m_jArry.length(); i++) {
							JSONObject jo_inside = m_jArry.getJSONObject(i);
							String keyStr;
							try {
								keyStr = jo_inside.getString("key");
								if (keyStr.isEmpty() || !hasLocalTranslation(keyStr)) keyStr = null;
							} catch (JSONException ignore) {
								keyStr = null;
							}
							String valueStr = jo_inside.getString("value");
							int x = jo_inside.getInt("x");
							int y = jo_inside.getInt("y");
							int width = jo_inside.getInt("width");
							int height = jo_inside.getInt("height");
							stringPositions.add(new StringPosition(keyStr, valueStr, x, y, width, height));
						}
					} catch (JSONException err) {
						AppLog.error("Error Parsing string positions: %s - Error: %s", StringPosListString, err.toString());
					}
				}

				//Start uploading screenshot
				uploadScreen(screenTag, stringPositions, LocalizationHelper.captureScreenshot(views), sydalioOverlay, result);
				return;

			} catch (Exception ex) {
				// Any failure while collecting or capturing is only logged at debug level.
				AppLog.debug("Exception while capturing screenshot : %s", ex);
			}
			return;
		}

		AppLog.error("No Label supplied! Supply a screen label to upload a screenshot.");
	}

	public final synchronized void updateStrings(final List<String> updateGroups, final List<String> updateLanguages, final String host, final OnChangeListener callback) {

		// Without loaded settings the callback hears false at once and nothing is sent.
		if (!database.settingsLoaded) {
			if (callback != null) callback.onChanged(false);
			return;
		}

		AppLog.verbose("update called with parameters groups: %s and languages: %s", updateGroups, updateLanguages);
		// The method lock only covers scheduling; the request itself runs later in this runnable.
		Runnable runnable = new Runnable() {
			@Override
			public final void run() {
				SydalioManager manager = SydalioManager.this;
				List groups;
				// Explicit groups are copied; otherwise the groups from init are used, and
				// languages are expanded through getLanguageCandidates.
				if (updateGroups != null && updateGroups.size() > 0) {
					groups = new ArrayList();
					groups.addAll(updateGroups);
				} else {
					groups = SydalioManager.getUpdateGroups(manager);
				}
				List languages = SydalioManager.getLanguageCandidates(manager,
						updateLanguages != null && updateLanguages.size() > 0 ? updateLanguages : SydalioManager.getUpdateLanguages(manager));
				AppLog.debug("update will execute with groups: %s and languages: %s", groups, languages);
				boolean isPOST = true;
				boolean sendAsPost;
				HashMap params = new HashMap();
				// The map is serialized under its lock but not cleared here; MissingTimer removes
				// the entries it queued only after a successful update.
				synchronized (SydalioManager.getMissingEntries(manager)) {
					if (SydalioManager.getMissingEntries(manager).size() > 0) {
						JSONObject jMissingEntries = new JSONObject();
						try {
							for (Map.Entry entry : (Set<Map.Entry>) SydalioManager.getMissingEntries(manager).entrySet()) {
								HashMap missingEntry = (HashMap) entry.getValue();
								JSONObject jMissingEntry = new JSONObject();
								for (Map.Entry en : (Set<Map.Entry>) missingEntry.entrySet()) {
									jMissingEntry.put((String) en.getKey(), en.getValue() != null ? (String) en.getValue() : "");
								}
								jMissingEntries.put((String) entry.getKey(), jMissingEntry);
								// Languages that only have missing entries are added to the
								// request so their answers come back too.
								if (!languages.contains(entry.getKey())) {
									languages.add(entry.getKey());
									AppLog.debug("Add missing string lang which was not requested = " + (String) entry.getKey());
								}
							}
						} catch (JSONException ex) {
							AppLog.error("Error 164 - Error preparing Missing Strings. %s", ex.getLocalizedMessage(), ex);
						}
						params.put("missingEntries", jMissingEntries);
						AppLog.debug("missing json %s", jMissingEntries);
						// Missing entries can only travel in a POST body.
						sendAsPost = true;
					} else {
						sendAsPost = false;
					}
				}

				HashMap requestedData = new HashMap();
				for (String language : (List<String>) languages) {
					HashMap groupInfos = new HashMap();
					for (String group : (List<String>) groups) {
						// Draft mode sends version 0 for every group so everything is returned;
						// otherwise the stored version asks only for newer data, e.g. {"de":
						// {"main": 12}}.
						Integer version = 0;
						if (!manager.isDraftMode()) {
							version = SydalioManager.getDatabase(manager).getGroupVersion(group, language);
						}
						groupInfos.put(group, version);
					}
					requestedData.put(language, groupInfos);
				}
				params.put("requestedData", requestedData);
				// When the monthly report is due and the host is not trusted, the request is
				// forced to POST, which carries the device fields.
				if (SydalioManager.shouldSendMau(manager) && !SydalioManager.isTrustedHost(manager, host)) {
					sendAsPost = true;
				}
				// Draft requests are always POST and ask for drafts; otherwise POST only when
				// something above asked for it.
				if (manager.isDraftMode()) {
					// draft requests are always "post"
					params.put("returnDraft", Boolean.TRUE);
				} else {
					isPOST = sendAsPost;
				}
				// On POST the device fields go into the body; on GET the same fields go into
				// headers further down.
				if (isPOST) {
					params.put("deviceModel", LocalizationHelper.deviceModel);
					params.put("genuine", LocalizationHelper.rootedFlag);
					params.put("platform", LocalizationHelper.platform);
					params.put("operatingSystem", LocalizationHelper.osVersion);
					params.put("bundleIdentifier", LocalizationHelper.bundleIdentifier);
					params.put("bundleVersion", LocalizationHelper.bundleVersion);
					params.put("did", LocalizationHelper.deviceId);
					params.put("deviceLanguage", LocalizationHelper.shortLanguage);
					params.put("deviceLanguageLong", LocalizationHelper.longLanguage);
					params.put("deviceLocale", LocalizationHelper.locale);
					params.put("sdkVersion", "3.0.166");
				}

				String urlStr = host + "/" + "v4/mobile-apps/sdk" + "/" + SydalioManager.getDatabase(manager).appId;
				JSONObject jParams = new JSONObject();
				// Lists keep only their String items; HashMaps keep only String to (String to
				// Integer) pairs, which fits requestedData. Other values, including the ready
				// JSONObject of missing entries, are put as they are.
				for (String key : (Set<String>) params.keySet()) {
					try {
						Object param = params.get(key);

						if (param instanceof List) {
							JSONArray jArray = new JSONArray();
							for (Object obj : (Collection) param) {
								if (obj instanceof String) {
									jArray.put(obj);
								}
							}
							param = jArray;

						} else if (param instanceof HashMap) {
							HashMap map = (HashMap) param;
							JSONObject jObj = new JSONObject();
							for (Object obj : map.keySet()) {
								if (obj instanceof String && map.get(obj) instanceof HashMap) {
									JSONObject jInnerObj = new JSONObject();
									HashMap innerMap = (HashMap) map.get(obj);
									for (Object innerObj : innerMap.keySet()) {
										if (innerObj instanceof String && innerMap.get(innerObj) instanceof Integer) {
											jInnerObj.put((String) innerObj, (Integer) innerMap.get(innerObj));
										}
									}
									jObj.put((String) obj, jInnerObj);
								}
							}
							jParams.put(key, jObj);
							continue;
						}

						jParams.put(key, param);
					} catch (JSONException e) {
						AppLog.error("Error 165 - Error creating JSONObject", e.getLocalizedMessage(), e);
					}
				}

				// requested languages are sent in sorted order
				try {
					JSONObject jRequested = jParams.getJSONObject("requestedData");

					ArrayList<String> keys = new ArrayList<String>();
					Iterator mapIterator = jRequested.keys();
					while (mapIterator.hasNext()) {
						keys.add(mapIterator.next().toString());
					}
					// Android's org.json keeps insertion order, so re-inserting the sorted keys
					// serializes requestedData in alphabetical order.
					Collections.sort(keys);

					JSONObject jSortedRequested = new JSONObject();

					for (String k : keys) {
						jSortedRequested.put(k, jRequested.get(k));
					}

					jParams.put("requestedData", jSortedRequested);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				String stringParams = jParams.toString();

				//Generate hmac from timestamp and parameters
				String timestamp = Long.toString(Calendar.getInstance().getTimeInMillis() / 1000L);
				String hmac = LocalizationHelper.hmacSha256(timestamp + stringParams + timestamp, SydalioManager.getDatabase(manager).apiSecret);
				int responseCode = -1;
				boolean succ = false;

				try
				{
					if (!isPOST) {
						// GET carries the whole JSON URL-encoded in the params query parameter.
						urlStr = urlStr + "?params=" + URLEncoder.encode(stringParams, "UTF-8");
					}

					URL url = new URL(urlStr);
					AppLog.debug("sydalio host url '%s'", urlStr);
					// The connection is wrapped by Firebase Performance instrumentation before
					// use.
					HttpURLConnection conn = (HttpURLConnection) (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
					conn.setRequestMethod(isPOST ? "POST" : "GET");

					// Send HTTP headers
					conn.setRequestProperty("Accept-Encoding", "gzip");
					conn.setRequestProperty("Content-Type", "application/json");
					conn.setRequestProperty("timestamp", timestamp);
					conn.setRequestProperty("hmac", hmac);
					conn.setRequestProperty("lastversion", Integer.toString(SydalioManager.getDatabase(manager).appVersion));

					if (isPOST) {
						conn.setDoOutput(true);
						// The fixed length and the written bytes both come from the
						// default-charset encoding of the same string, so they match.
						conn.setFixedLengthStreamingMode(stringParams.getBytes().length);
						OutputStream os = conn.getOutputStream();
						os.write(stringParams.getBytes());
						os.flush();
					} else {
						conn.setRequestProperty("deviceModel", LocalizationHelper.deviceModel);
						conn.setRequestProperty("genuine", LocalizationHelper.rootedFlag);
						conn.setRequestProperty("platform", LocalizationHelper.platform);
						conn.setRequestProperty("operatingSystem", LocalizationHelper.osVersion);
						conn.setRequestProperty("bundleIdentifier", LocalizationHelper.bundleIdentifier);
						conn.setRequestProperty("bundleVersion", LocalizationHelper.bundleVersion);
						conn.setRequestProperty("did", LocalizationHelper.deviceId);
						conn.setRequestProperty("deviceLanguage", LocalizationHelper.shortLanguage);
						conn.setRequestProperty("deviceLanguageLong", LocalizationHelper.longLanguage);
						conn.setRequestProperty("deviceLocale", LocalizationHelper.locale);
						conn.setRequestProperty("sdkVersion", "3.0.166");
					}

					// Get response and evaluate status code
					responseCode = conn.getResponseCode();
					if (responseCode == 200) {

						JsonReader jReader;
						// The body is decompressed only when the server says it used gzip.
						if (conn.getContentEncoding() != null && conn.getContentEncoding().equals("gzip")) {
							GZIPInputStream gis = new GZIPInputStream(conn.getInputStream());
							jReader = new JsonReader(new InputStreamReader(gis, "UTF-8"));
						} else {
							jReader = new JsonReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
						}

						succ = SydalioManager.getDatabase(manager).parseServerResponse(jReader);
						if (succ) {
							AppLog.verbose("Response content length (in Bytes): %d", jReader.getContentLength());
							// Draft mode can be turned off in the settings file
							if (manager.isDraftMode() && !manager.isDraftModeUploadAllowed()) {
								SydalioManager.exitDraftMode(manager);
								SydalioManager.persistDraftMode(manager);
							}
							// Only a POST carried the device report, so only then is the monthly
							// timestamp saved.
							if (isPOST) {
								SydalioManager.saveMauTime(manager);
							}
						}
						// The first 200 response, parsed or not, triggers one scan of local
						// resources for strings to upload.
						if (SydalioManager.isRefreshEnabled()) {
							SydalioManager.disableRefresh();
							SydalioManager.fillMissingStringsFromLocal(manager);
						}

					} else {

						StringBuilder textBuilder = new StringBuilder();
						InputStream errorStream = conn.getErrorStream();
						// Error bodies are read from the error stream when the connection provides
						// one; the JSON "message" is logged when present.
						try (BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream != null ? errorStream : conn.getInputStream()))) {
							String line;
							while ((line = reader.readLine()) != null) {
								textBuilder.append(line);
							}
						} finally {
							conn.disconnect();
						}

						String res = textBuilder.toString();
						conn.disconnect();
						String message = null;
						JSONObject jResponse;
						try {
							jResponse = new JSONObject(res);
						} catch (Exception e) {
							AppLog.error("Error 166 - Exception while parsing response. (%s, StatusCode = %d)", e.getLocalizedMessage(), responseCode, e);
							jResponse = null;
						}

						if (jResponse == null) {
							AppLog.error("Error 167 - Failed to parse json response. (%s, StatusCode = %d)", res, responseCode);
						} else {
							//Get error message if available;
							try {
								message = jResponse.getString("message");
							} catch (JSONException e) {
								AppLog.debug("Error doesn't contain a message. (%s, StatusCode = %d)", res, responseCode);
							}
							AppLog.error("Error 168 - Response ErrorMessage: %s - StatusCode: %d", (message == null ? "No message found" : message), responseCode);
						}

						succ = false;
					}

					conn.disconnect();

				} catch (MalformedURLException ex) {
					AppLog.error("Error 169 - MalformedURLException %s - StatusCode %d", ex, responseCode, ex);
				} catch (IOException ex) {
					AppLog.error("Error 170 - IOException %s - StatusCode %d", ex, responseCode, ex);
					ex.printStackTrace();
				} catch (Exception ex) {
					AppLog.error("Error 171 - Exception %s - StatusCode %d", ex, responseCode, ex);
				} catch (Throwable th) {
					if (SydalioManager.isInitialized()) {
						SydalioManager.disableInit();
						AppLog.info("%sinitialized!", succ ? "successfully " : "");
					}
					if (callback != null) callback.onChanged(succ);
					throw th;
				}

				if (SydalioManager.isInitialized()) {
					SydalioManager.disableInit();
					AppLog.info("%sinitialized!", succ ? "successfully " : "");
				}

				// The callback is reached once per run, with true only after a 200 response that
				// parsed.
				if (callback != null) callback.onChanged(succ);
			}
		};
		// Off the calling thread by default; with useBackgroundThread false the request blocks the
		// caller.
		if (useBackgroundThread)
			postToBackground(runnable);
		else
			runnable.run();
	}

	public static boolean isRefreshEnabled() {
		return refreshEnabled;
	}

	public static boolean isTrustedHost(SydalioManager manager, String host) {
		Objects.requireNonNull(manager);

		String hostName;
		try {
			// A malformed host gives an empty name, which ends with none of the non-empty suffixes
			// set in init.
			hostName = (new URL(host)).getHost();
		} catch (MalformedURLException ex) {
			AppLog.error("Error 163 - Could not build url from host: %s", host, ex);
			hostName = "";
		}

		for (String trustedHost : (ArrayList<String>) manager.trustedHosts) {
			// Suffix match on the host name: "api.a.b" matches a trusted entry "a.b".
			if (hostName.endsWith(trustedHost)) {
				return true;
			}
		}

		return false;
	}

	public static void disableInit() {
		initialized = false;
	}

	public static boolean isInitialized() {
		return initialized;
	}

	public static SydalioDatabaseManager getDatabase(SydalioManager manager) {
		return manager.database;
	}

	public static boolean shouldSendMau(SydalioManager manager) {
		Objects.requireNonNull(manager);
		long lastMau = LocalizationHelper.preferences.getLong("SydalioLastMAU", -1L);
		boolean shouldSend = true;

		// Due when no time is stored (-1) or the stored time falls in another month or year than
		// now.
		if (lastMau >= 0L) {

			Calendar calLast = Calendar.getInstance();
			calLast.setTimeInMillis(lastMau);

			Calendar calNow = Calendar.getInstance();

			if (calLast.get(Calendar.MONTH) == calNow.get(Calendar.MONTH) && calLast.get(Calendar.YEAR) == calNow.get(Calendar.YEAR)) {
				shouldSend = false;
			} else {
				shouldSend = true;
			}
			AppLog.debug("should send Mau now month: %s last month: %s , result : %s", calNow.get(Calendar.MONTH), calLast.get(Calendar.MONTH), shouldSend);
		}

		return shouldSend;
	}

	public static synchronized SydalioManager getInstance()
	{
		if (instance == null) {
			instance = new SydalioManager();
		}
		return instance;
	}

	public static void saveMauTime(SydalioManager manager) {
		Objects.requireNonNull(manager);

		long now = System.currentTimeMillis();

		SharedPreferences.Editor editor = LocalizationHelper.preferences.edit();
		editor.putLong("SydalioLastMAU", now);
		// apply writes asynchronously; the value is read on the next shouldSendMau call.
		editor.apply();
	}

	public static StringPosition createStringPosition(SydalioManager manager, String key, String value, View view) {
		Objects.requireNonNull(manager);
		int[] location = new int[2];
		// Coordinates are absolute screen positions, matching the captured screenshot.
		view.getLocationOnScreen(location);
		int width = view.getWidth();
		int height = view.getHeight();
		int x = location[0];
		int y = location[1];
		return new StringPosition(key, value, x, y, width, height);
	}

	public static void removeSecondaryOverlay(SydalioManager manager) {
		if (manager.secondaryOverlay == null) {
			AppLog.debug("Overlay is not active! Can't remove!");
		} else {
			try {
				ViewManager wm = (WindowManager) manager.context.getSystemService(Context.WINDOW_SERVICE);
				if (wm == null) {
					throw new Exception();
				}
				// A failed removal is only logged; the field is cleared either way so a new
				// overlay can be added.
				wm.removeView(manager.secondaryOverlay);
			} catch (Exception e) {
				AppLog.debug("Error removing overlay : %s", e);
			}
			manager.secondaryOverlay = null;
			AppLog.debug("Removed Overlay!");
		}
	}

	public static boolean isScreenshotOcr(SydalioManager p) {
		return p.useOcr;
	}

	public static String getHost2(SydalioManager p) {
		return p.host;
	}

	public static List getUpdateGroups(SydalioManager p)
	{
		return p.updateGroups;
	}

	public static List getUpdateLanguages(SydalioManager p)
	{
		return p.updateLanguages;
	}

	public static HashMap getMissingEntries(SydalioManager p)
	{
		return p.missingEntries;
	}

	public static void disableRefresh() {
		refreshEnabled = false;
	}

	public static void exitDraftMode(SydalioManager p)
	{
		// Leaving draft mode also removes its overlay; the caller persists the new state.
		if (p.draftMode) {
			p.draftMode = false;
			p.removeDraftOverlay();
		}
	}

	public final boolean hasLocalTranslation(String key)
	{
		SydalioDatabaseManager database = this.database;
		String language = database.baseLanguage;
		// Uses the base language only, and counts an empty value as present, unlike the
		// two-argument form.
		return database.hasLanguage(language) && getStringWithLanguage(key, -1, language, false) != null;
	}

	public final void setContext(Context context) {
		if (context == null) {
			AppLog.debug("The given context was null.");
			return;
		}
		if (this.context == null) {
			// A non-Application context is swapped for its application context so an Activity is
			// not kept; both fields are only filled while still null.
			this.context = !(context instanceof Application) ? context.getApplicationContext() : context;
			AppLog.debug("Context set.");
		}
		if (this.resources == null) {
			this.resources = this.context.getResources();
			AppLog.debug("Resources set.");
		}
	}

	public final boolean hasLocalTranslation(String key, String language)
	{
		if (this.database.hasLanguage(language)) {
			String value = getStringWithLanguage(key, -1, language, false);
			// Empty values do not count as a translation here.
			if (value != null && !value.isEmpty()) {
				return true;
			}
		}
		return false;
	}

	public final void postNotInitializedError(final Context context) {
		postToMain(new Runnable() {
			@Override
			public final void run() {
				// The error is posted to the main thread and starts with count 1 for the retry
				// rule.
				SydalioManager.showNotInitializedError(SydalioManager.this, context, 1);
			}
		}, 0L);
	}

	public final void setDraftMode(boolean draftMode)
	{
		// Not persisted here; persistDraftMode does that. Turning it off removes the overlay.
		if (this.draftMode == draftMode) return;

		this.draftMode = draftMode;

		if (!draftMode) {
			removeDraftOverlay();
		}
	}

	/**
	 * id 0 returns null; with Sydalio off Resources.getString(id, args) does the formatting.
	 */
	public final String getFormattedString(int id, Object... args) {
		if (id == 0) {
			AppLog.warn("A null key was used: null");
			return null;
		}
		if (database.settingsLoaded && enabled) {
			return getFormattedString(resources.getResourceEntryName(id), null, id, args);
		}
		// With the SDK off, Resources.getString(id, args) formats with the resource text.
		return resources.getString(id, args);
	}

	/**
	 * Needs both the database setting and the manifest flag SydalioDraftModeEnabled.
	 */
	public final boolean isDraftModeUploadAllowed() {
		return this.database.draftModeEnabled && this.draftModeEnabled;
	}

	public final String getString(String key) {
		return getString(key, null, -1);
	}

	public final boolean isDraftMode()
	{
		return this.draftMode;
	}

	public final List<MenuItem> collectMenuItems(Menu menu)
	{
		ArrayList<MenuItem> items = new ArrayList<MenuItem>();

		// Depth first: each item is followed by all items of its submenu.
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			items.add(item);
			if (item.hasSubMenu()) {
				items.addAll(collectMenuItems(item.getSubMenu()));
			}
		}

		return items;
	}

	public final synchronized boolean queueMissingTranslations() {

		AppLog.verbose("Queue send missing Translations.");

		// While a countdown is pending, further calls return false and leave the timer running.
		if (this.missingQueued) {
			AppLog.debug("Already queued...");
			return false;
		}

		this.missingQueued = true;
		// The 10-second countdown starts anew; MissingTimer uploads when it ends.
		this.uploadTimer.cancel();
		this.uploadTimer.start();

		return true;
	}

	public final boolean loadDraftModePref()
	{
		// Defaults: draft mode off, SDK enabled.
		return LocalizationHelper.preferences.getBoolean("isInDraftMode", false);
	}

	public final boolean isEnabledPref()
	{
		return LocalizationHelper.preferences.getBoolean("SydalioIsEnabled", true);
	}

	public final void removeDraftOverlay() {
		if (overlayView == null) {
			AppLog.debug("Overlay is not active! Can't remove!");
			return;
		}
		// A failed removal is logged and the reference is cleared regardless.
		try {
			ViewManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			if (wm == null) {
				throw new Exception();
			}
			wm.removeView(overlayView);
		} catch (Exception e) {
			AppLog.debug("Error removing overlay : %s", e);
		}
		overlayView = null;
		AppLog.debug("Removed Overlay!");
	}

	/*
	* Method initializes Sydalio and reads its settings from the app's meta data.
	*/
	public final synchronized void init(Context context) {

		AppLog.verbose("Sydalio _init");

		// Robolectric tests may call init again on the same instance.
		if (this.startedLocal_yet && !LocalizationHelper.isRobolectric()) {
			AppLog.warn("Sydalio.init called twice.");
			return;
		}

		// The helper is constructed for its side effects on LocalizationHelper's static state,
		// read by nearly every line below.
		new LocalizationHelper(context);

		// Sydalio's interceptors go first, followed by those already registered, which would
		// otherwise be lost when ViewPump is rebuilt.
		List<Interceptor> interceptors = ViewPump.get().interceptors();
		ViewPump.Builder builder = ViewPump.builder();
		builder.addInterceptor(new TextViewInterceptor());
		builder.addInterceptor(new ToolbarInterceptor());
		builder.addInterceptor(new BottomNavigationMenuInterceptor());
		builder.addInterceptor(new NavigationViewMenuInterceptor());
		for (int i = 0; i < interceptors.size(); i++) {
			builder.addInterceptor(interceptors.get(i));
		}
		ViewPump.init(builder.build());

		// Aligns the field with the stored preference; setEnabled also persists and clears the
		// started flag, which is set again at the end.
		if (this.enabled != this.isEnabledPref())
			this.setEnabled(!this.enabled);

		AppLog.info("Version: %s", "3.0.166");

		// The trusted list is rebuilt on every init, so repeated init does not grow it.
		this.trustedHosts = new ArrayList();
		this.trustedHosts.add("trusted-cloud.example");
		this.trustedHosts.add("trusted-dev.example");

		// Both timers exist before any lookup below can queue missing strings.
		this.uploadTimer = new MissingTimer();
		this.startupTimer = new StartupTimer(this);

		this.pluralRuleNames = new HashMap<>();
		this.pluralRuleNames.put(Sydalio.PluralRule.Zero, "zero");
		this.pluralRuleNames.put(Sydalio.PluralRule.One, "one");
		this.pluralRuleNames.put(Sydalio.PluralRule.Two, "two");
		this.pluralRuleNames.put(Sydalio.PluralRule.Few, "few");
		this.pluralRuleNames.put(Sydalio.PluralRule.Many, "many");
		this.pluralRuleNames.put(Sydalio.PluralRule.Other, "other");

		// Reads this.context, not the parameter, so setContext must have run first; the parameter
		// only goes to LocalizationHelper and the package name fallback.
		Context appContext = this.context;
		if (appContext != null && (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			// Debuggable apps get WebDebugEnabler posted to the main thread.
			this.postToMain(new WebDebugEnabler(), 0L);
		}

		try
		{
			BaseBundle metaData = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			if (metaData != null) {
				String logLevel = metaData.getString("SydalioLogLevel");
				if (logLevel != null) AppLog.info("Sydalio Setting found: %s value: %s", "SydalioLogLevel", logLevel);
				AppLog.setLevelByName(logLevel);
			}
		}
		catch (Exception e)
		{
			AppLog.debug("Error getting loglevel. %s", e.getMessage());
		}

		AppLog.debug("LogLevel: %d", AppLog.getLevel());

		database = new SydalioDatabaseManager(this.context);
		// One lookup through getString right after the database is built; with a null default it
		// can never record a missing entry.
		getString("Sydalio_DBTest_1337");

		if (LocalizationHelper.getPluginVersions() != null) {
			for (ProjectModule pv : (HashSet<ProjectModule>) (HashSet) LocalizationHelper.getPluginVersions()) {
				AppLog.info("Plugin version: %s Module: '%s'", pv.version, pv.name);
			}
		}

		if (!LocalizationHelper.allPluginVersionsMatch() || !LocalizationHelper.isSdkVersionMatch()) {
			if (LocalizationHelper.getPluginVersions() != null)
				AppLog.warn("All Modules should use the same Sydalio plugin version!");
			AppLog.warn("Sydalio SDK version and Sydalio plugin version should be equal!");
		}

		boolean settingsLoaded = database.settingsLoaded;
		// Loaded and enabled: read settings. Not loaded: show the error dialog. Loaded but
		// disabled: neither.
		if (settingsLoaded && this.enabled) {

			// Draft mode is restored from preferences before any upload can happen.
			this.setDraftMode(this.loadDraftModePref());

			this.updateGroups = new ArrayList();
			this.updateGroups.add("main");
			this.updateLanguages = new ArrayList();

			// The resource package from metadata is tried first, then the app's own package name.
			this.appPackage = LocalizationHelper.findResourcePackage(LocalizationHelper.getMetaPackageName());
			if (this.appPackage == null) {
				this.appPackage = LocalizationHelper.findResourcePackage(context.getApplicationContext().getPackageName());
			}

			if (!isDraftMode() && !LocalizationHelper.isDebuggerAttached()) {
				AppLog.info("Strings will NOT be uploaded. Neither the debugger is connected nor the app is in draft mode!");
			}

			AppLog.verbose("App is in debug mode: %s", LocalizationHelper.isDebuggerAttached());

			AppLog.verbose("App is in showIdMode: %s", Boolean.FALSE);

			AppLog.verbose("App is in draftMode: %s", draftMode);

			try {
				// Add update groups from metadata
				BaseBundle metaData = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA).metaData;
				if (metaData != null) {
					// Comma-separated and trimmed, duplicates skipped: "main, promo,promo" leaves
					// [main, promo].
					String groups = metaData.getString("SydalioUpdateGroups");
					if (groups != null && groups.length() > 0) {
						String[] splitGroups = groups.split(",");
						for (String g : splitGroups) {
							String group = g.trim();
							if (!this.updateGroups.contains(group))
								this.updateGroups.add(group);
						}
						AppLog.info("Sydalio Setting found: %s value: %s", "SydalioUpdateGroups", groups);
					}
				}
			} catch (Exception e) {
				AppLog.debug("Error trying to read SydalioUpdateGroups. %s", e.getMessage());
			}

			try {
				// Add update languages from metadata
				BaseBundle metaData = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA).metaData;
				if (metaData != null) {
					String languages = metaData.getString("SydalioUpdateLanguages");
					if (languages != null && languages.length() > 0) {
						String[] splitLanguages = languages.split(",");
						for (String g : splitLanguages) {
							String lang = g.trim();
							if (!this.updateLanguages.contains(lang))
								this.updateLanguages.add(lang);
						}
						AppLog.info("Sydalio Setting found: %s value: %s", "SydalioUpdateLanguages", languages);
					}
				}
			} catch (Exception e) {
				AppLog.debug("Error trying to read SydalioUpdateLanguages. %s", e.getMessage());
			}

			// The stored language is applied after the update languages are read and before the
			// host settings.
			applyStoredLanguage();

			// Reset on every init, so removing the SydalioHost entry takes effect.
			this.host = "https://sdkapicdn.sydalio.com";
			try
			{
				BaseBundle metaData = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA).metaData;
				if (metaData != null) {
					String host = metaData.getString("SydalioHost");
					if (host != null) {
						AppLog.info("Sydalio Setting found: %s value: %s", "SydalioHost", host);
						this.host = host;
					}
				}
			}
			catch (Exception e)
			{
				this.host = "https://sdkapicdn.sydalio.com";
			}

			try
			{
				BaseBundle metaData = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA).metaData;
				if (metaData != null) {
					String proxy = metaData.getString("SydalioProxyHost");
					if (proxy != null) {
						AppLog.info("Sydalio Setting found: %s value: %s", "SydalioProxyHost", proxy);
						this.proxyHost = proxy;
					}
				}
			}
			catch (Exception e)
			{
				this.proxyHost = null;
			}

			try
			{
				BaseBundle metaData = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA).metaData;
				if (metaData != null) {
					// getBoolean yields false for a missing key, so an absent entry sets the flag
					// back to false if it was true.
					Boolean tw = metaData.getBoolean("SydalioTranslateWebViews");
					if (tw.booleanValue() != this.translateWebViews) {
						this.translateWebViews = tw;
						AppLog.info("Sydalio Setting found: %s value: %s", "SydalioTranslateWebViews", this.translateWebViews);
					}
				}
			}
			catch (PackageManager.NameNotFoundException ignore) {}

			try
			{
				BaseBundle metaData = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA).metaData;
				if (metaData != null) {
					Boolean layoutChange = metaData.getBoolean("SydalioListenOnLayoutChange");
					if (layoutChange.booleanValue() != this.listenOnLayoutChange) {
						this.listenOnLayoutChange = layoutChange;
						AppLog.info("Sydalio Setting found: %s value: %s", "SydalioListenOnLayoutChange", this.listenOnLayoutChange);
					}
				}
			}
			catch (Exception ignore) {}

			try
			{
				BaseBundle metaData = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA).metaData;
				if (metaData != null) {
					Boolean lgetString = metaData.getBoolean("SydalioLogGetString");
					if (lgetString.booleanValue() != this.logGetString) {
						this.logGetString = lgetString;
						AppLog.info("Sydalio Setting found: %s value: %s", "SydalioLogGetString", this.logGetString);
					}
				}
			}
			catch (Exception ignore) {}

			try
			{
				BaseBundle metaData = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA).metaData;
				if (metaData != null) {
					Boolean lloge = metaData.getBoolean("SydalioLogPrintError");
					if (lloge.booleanValue() != AppLog.isPrintStackTrace()) {
						AppLog.info("Sydalio Setting found: %s value: %s", "SydalioLogPrintError", lloge);
						AppLog.setPrintStackTrace(lloge);
					}
				}
			}
			catch (Exception ignore) {}

			try
			{
				ApplicationInfo info = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
				BaseBundle metaData = info.metaData;
				// Checked with containsKey, so an absent entry leaves the static default
				// untouched.
				if (metaData != null && metaData.containsKey("SydalioInitialUpdate")) {
					Boolean iu = info.metaData.getBoolean("SydalioInitialUpdate");
					AppLog.info("Sydalio Setting found: %s value: %s", "SydalioInitialUpdate", iu);
					initialUpdate = iu;
				}
			}
			catch (Exception ignore) {}

			try
			{
				ApplicationInfo info = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
				BaseBundle metaData = info.metaData;
				// Also only applied when present; otherwise the field keeps true.
				if (metaData != null && metaData.containsKey("SydalioDraftModeEnabled")) {
					Boolean dme = info.metaData.getBoolean("SydalioDraftModeEnabled");
					AppLog.info("Sydalio Setting found: %s value: %s", "SydalioDraftModeEnabled", dme);
					this.draftModeEnabled = dme;
				}
			}
			catch (Exception ignore) {}

			// enforce skip allow strings for react native and flutter per default, unless activated on meta level
			if (!LocalizationHelper.isMetaFound() && (LocalizationHelper.isReactNativePlugin() || LocalizationHelper.isFlutterPlugin())) {

				this.skipAllowStrings = true;

				AppLog.info("Skipping allow strings because vanilla React Native or Flutter app");

			} else {

				try {
					BaseBundle metaData = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA).metaData;
					if (metaData != null) {
						Boolean lskip = metaData.getBoolean("SydalioSkipAllowStrings");
						if (lskip.booleanValue() != this.skipAllowStrings) {
							this.skipAllowStrings = lskip;
							AppLog.info("Sydalio Setting found: %s value: %s", "SydalioSkipAllowStrings", lskip);
						}
					}
				} catch (Exception ignore) {
				}
			}

			AppLog.verbose("Current Language: %s", LocalizationHelper.longLanguage);

		} else if (!settingsLoaded) {

			this.postNotInitializedError(LocalizationHelper.getCurrentActivity());

		}
		// used as callback for the gesture listener
		if (LocalizationHelper.isDebugBuild()) {
			// Both build types register the same listener.
			this.listeners.add(new GestureListener());
		} else {
			this.listeners.add(new GestureListener());
		}

		// The gesture callback toggles the overlay: it removes an existing one, refuses outside
		// draft mode, and asks for the overlay permission when it is missing.
		this.gestureCallbacks.add(new ResultCallback<Object>() {
			@Override
			public final void onResult(Object result) {
				AppLog.debug("Executing gesture callback - toggleOverlay");
				SydalioManager manager = SydalioManager.this;
				ViewGroup overlay = manager.overlayView;
				// toggles Sydalio overlay if draft mode is on
				if (overlay != null) {

					manager.removeDraftOverlay();

				} else if (overlay != null) {

					AppLog.debug("Overlay is already active! Can't add!");

				} else if (!manager.draftMode) {

					AppLog.debug("Overlay will only be added in draftmode!");

				} else {
					int sdkInt = Build.VERSION.SDK_INT;
					// Without permission the system overlay settings screen is opened from the
					// current activity, when there is one.
					if (!Settings.canDrawOverlays(manager.context)) {
						AppLog.error("Could not create draft menu overlay. You need to manually activate the settings permission: 'ACTION_MANAGE_OVERLAY_PERMISSION'.");
						Activity act = LocalizationHelper.getCurrentActivity();
						if (act != null)
							act.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION"));
					} else {
						Context cx = manager.context.getApplicationContext();
						if (cx == null) {
							AppLog.error("Could not retrieve appropriate context. Not showing draftmenu!");
						} else {
							manager.overlayView = (ViewGroup) ((LayoutInflater) cx.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
									.inflate(R.layout.sydalio_overlay, null);

							ViewManager wm = (WindowManager) cx.getSystemService(Context.WINDOW_SERVICE);

							// Full width, content height; TYPE_PHONE before API 26,
							// TYPE_APPLICATION_OVERLAY after. Not-touch-modal lets touches outside
							// the overlay reach the app.
							WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
									WindowManager.LayoutParams.MATCH_PARENT,
									WindowManager.LayoutParams.WRAP_CONTENT,
									sdkInt < 26 ? WindowManager.LayoutParams.TYPE_PHONE : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
									WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
											| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
									PixelFormat.TRANSLUCENT
							);
							lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

							EditText topText = (EditText) manager.overlayView.findViewById(R.id.sydalio_screen_name_edit_text);
							topText.setText("");

							Spinner screenTagSpinner = (Spinner) manager.overlayView.findViewById(R.id.sydalio_spinner_screentag_select);

							boolean applySpinnerDropdownHack;
							// The manual dropdown is used only on API 30 debug builds; everywhere
							// else the normal spinner dropdown is used.
							if (sdkInt == 30 && LocalizationHelper.isDebugBuild()) {
								applySpinnerDropdownHack = false;
							} else {
								applySpinnerDropdownHack = true;
							}
							if (!applySpinnerDropdownHack) {
								// On Android 11 debug builds the spinner list is opened manually on touch
								ListView listView = new ListView(manager.overlayView.getContext());
								listView.setBackgroundColor(cx.getResources().getColor(R.color.sydalio_blue, cx.getTheme()));
								screenTagSpinner.setOnTouchListener(new SpinnerDropdownTouchListener(manager, screenTagSpinner, listView, topText));
							}
							ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(cx, R.layout.sydalio_spinner_item);
							dataAdapter.setDropDownViewResource(R.layout.sydalio_spinner_dropdown_item);
							screenTagSpinner.setAdapter(dataAdapter);
							// The spinner starts hidden; the select button shows it. The capture
							// menu also starts hidden and is opened and closed by its two buttons.
							screenTagSpinner.setVisibility(View.GONE);
							screenTagSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(topText));

							View llbutUp = manager.overlayView.findViewById(R.id.sydalio_draft_capture_screen_menu);
							llbutUp.setVisibility(View.GONE);
							((Button) manager.overlayView.findViewById(R.id.sydalio_button_open_capture_screen_menu))
									.setOnClickListener(new ShowViewClickListener(llbutUp));
							((Button) manager.overlayView.findViewById(R.id.sydalio_button_cancel_capture))
									.setOnClickListener(new HideViewOnClickListener(llbutUp));
							Button selectTagBut = (Button) manager.overlayView.findViewById(R.id.sydalio_button_select_screen_name);
							selectTagBut.setOnClickListener(new ButtonSpinnerClickListener(selectTagBut, screenTagSpinner, applySpinnerDropdownHack));
							((Button) manager.overlayView.findViewById(R.id.sydalio_button_confirm_capture))
									.setOnClickListener(new ScreenTagUploadListener(manager, topText));
							((Button) manager.overlayView.findViewById(R.id.sydalio_button_exit)).setOnClickListener(new ProxyClickListener(manager));
							((Button) manager.overlayView.findViewById(R.id.sydalio_button_create_issue))
									.setOnClickListener(new ShowIssueOverlayListener(manager));

							ScreenTagCallback screenTagCallback = new ScreenTagCallback(manager);

							AppLog.debug("loadScreenTags called");
							// Screen tags are loaded on a separate single thread and delivered
							// through the callback into the spinner.
							Executors.newSingleThreadExecutor().execute(new ScreenTagsLoader(manager, screenTagCallback));

							try {
								if (wm == null) {
									throw new Exception();
								}
								// A failed addView is logged with a hint about
								// SYSTEM_ALERT_WINDOW; overlayView still refers to the inflated
								// view.
								wm.addView(manager.overlayView, lp);
							} catch (Exception e) {
								AppLog.debug("Error adding overlay : %s", e);
								AppLog.error("Could not create draft menu overlay. You might need to add the permission: 'android.permission.SYSTEM_ALERT_WINDOW' to your manifest.");
							}
						}
					}
				}
			}
		});

		AppLog.verbose("_init done");

		// Set only when init reaches the end; an exception above leaves it false so the next init
		// runs again.
		this.startedLocal_yet = true;
	}

	public final void setLocalConverted(boolean localConverted) {

		SharedPreferences.Editor editor = LocalizationHelper.preferences.edit();
		// true is stored; false removes the key, so readers get their default.
		if (localConverted)
		{
			editor.putBoolean("isLocalConverted", localConverted);
		}
		else
		{
			editor.remove("isLocalConverted");
		}
		editor.commit();
	}

	/**
	 * Visits each view before its children, depth first. The callback must be an
	 * SydalioViewCollector; anything else raises ClassCastException.
	 */
	public final void walkViewTree(View view, ResultCallback sydalioViewResultCallback)
	{
		((SydalioViewCollector) sydalioViewResultCallback).onResult(view);

		if (view instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) view;
			for (int i = 0; i < vg.getChildCount(); i++) {
				walkViewTree(vg.getChildAt(i), sydalioViewResultCallback);
			}
		}
	}

	public final void applyStoredLanguage() {

		String storedPreference = LocalizationHelper.preferences.getString("SydalioLanguage", null);
		// The stored tag is normalized and applied only when it differs from the default locale
		// and the database holds it; the current language is refreshed in every case.
		if (storedPreference != null) {
			String tag = LocalizationHelper.getLocaleTag(storedPreference);
			Locale newLocale = LocalizationHelper.toLocale(tag);
			if (!newLocale.equals(Locale.getDefault()) && this.database.hasLanguage(tag)) {
				AppLog.debug("Sydalio stored language preference found, setting locale to %s from %s.", newLocale, Locale.getDefault());
				setDeviceLocale(newLocale);
			}
		}

		LocalizationHelper.updateCurrentLanguage();
	}

	/**
	 * Whether the database holds a value for key in the device language (long form first, then
	 * the short form).
	 */
	public final boolean hasTranslation(String key) {
		if (key == null || database == null) {
			return false;
		}
		return database.getValue(key, LocalizationHelper.longLanguage) != null
				|| database.getValue(key, LocalizationHelper.shortLanguage) != null;
	}

	/**
	 * Records an SDK misuse (code) detected in the named API call in the log.
	 */
	public final void reportIssue(String source, String code) {
		AppLog.error("Error %s - %s was called before Sydalio was ready.", code, source);
	}

	public final void postToBackground(Runnable runnable) {
		// The thread is created on first use, with display priority, and reused afterwards.
		if (this.handlerThread == null || this.handler == null) {
			this.handlerThread = new HandlerThread("Sydalio", Process.THREAD_PRIORITY_DISPLAY);
			this.handlerThread.start();
			this.handler = new Handler(this.handlerThread.getLooper());
		}
		this.handler.postDelayed(runnable, 0L);
	}

	public final void postToMain(Runnable runnable, long delay) {
		this.mainHandler.postDelayed(runnable, delay);
	}

	public final void uploadScreen(final String screenTag, final List<StringPosition> stringPositions, final PixelBuffer screenshotData, final boolean sydalioOverlay, final ResultCallback<Boolean> result) {

		AppLog.debug("uploadScreen called with parameters screenTag: %s, screenshotData: %s", screenTag, screenshotData);

		// shutdown still lets the queued upload run and only stops new tasks; the thread ends
		// after the upload.
		final ExecutorService uploadExecutor = Executors.newSingleThreadExecutor();
		uploadExecutor.execute(new Runnable() {
			@Override
			public final void run() {
				SydalioManager manager = SydalioManager.this;
				if (manager != null && screenTag != null && stringPositions != null) {

					String boundary = "***" + System.currentTimeMillis() + "***";

					HashMap<String, Object> paramsMap = new HashMap<String, Object>();

					String hostStr = SydalioManager.getHost2(manager);

					//Set up parameters map
					paramsMap.put("stringPositions", stringPositions);
					paramsMap.put("screenTag", screenTag);
					paramsMap.put("useOCR", SydalioManager.isScreenshotOcr(manager) || sydalioOverlay);
					paramsMap.put("deviceModel", LocalizationHelper.deviceModel);
					paramsMap.put("platform", LocalizationHelper.platform);
					paramsMap.put("operatingSystem", "" + LocalizationHelper.osVersion);
					paramsMap.put("bundleVersion", LocalizationHelper.bundleVersion);
					String longLang = LocalizationHelper.longLanguage;

					// Language fallback: long language, zh-Hant for Hong Kong, short, then base.
					if (!SydalioManager.getDatabase(manager).hasLanguage(longLang)) {
						if (LocalizationHelper.longLanguage.equals("zh-Hant-HK")) {
							longLang = "zh-Hant";
							if (LocalizationHelper.languageMap.containsKey("zh-Hant"))
								longLang = (String) LocalizationHelper.languageMap.get("zh-Hant");
						}
						if (!SydalioManager.getDatabase(manager).hasLanguage(longLang)) {
							longLang = LocalizationHelper.shortLanguage;
							if (!SydalioManager.getDatabase(manager).hasLanguage(longLang)) {
								longLang = SydalioManager.getDatabase(manager).baseLanguage;
							}
						}
					}

					paramsMap.put("deviceLanguageLong", longLang);
					paramsMap.put("width", screenshotData.width);
					paramsMap.put("height", screenshotData.height);

					// Screenshots go to the v3 path, updates to v4.
					String urlStr = hostStr + "/" + "v3/mobile-apps/sdk" + "/" + SydalioManager.getDatabase(manager).appId + "/" + "uploadScreenshot";

					// Convert params
					JSONObject jParams = new JSONObject();
					for (String key : paramsMap.keySet()) {
						try {
							Object param = paramsMap.get(key);

							if (param instanceof List) {
								JSONArray jArray = new JSONArray();
								for (Object obj : (Collection) param) {
									if (obj instanceof String) {

										jArray.put(obj);

									} else if (obj instanceof StringPosition) {

										JSONObject jObj = new JSONObject();
										StringPosition sPos = (StringPosition) obj;
										// Key is sent when known; coordinates always; plain text
										// only when there is no key and the text is non-empty.
										if (sPos.key != null && !sPos.key.isEmpty())
											jObj.put("key", sPos.key);
										jObj.put("x", sPos.x);
										jObj.put("y", sPos.y);
										jObj.put("width", sPos.width);
										jObj.put("height", sPos.height);
										if ((sPos.key == null || sPos.key.isEmpty()) && !sPos.value.isEmpty())
											jObj.put("text", sPos.value);
										jArray.put(jObj);
									}
								}
								param = jArray;
							}

							jParams.put(key, param);

						} catch (JSONException e) {
							AppLog.error("Error 165 - Error creating JSONObject", e.getLocalizedMessage(), e);
						}
					}

					AppLog.debug("params as JSON : %s", jParams);

					//Build timestamp
					String timestamp = Long.toString(Calendar.getInstance().getTimeInMillis() / 1000L);

					//And the params as json string
					String stringParams = jParams.toString();
					AppLog.verbose("params as JSON : %s", stringParams);

					//Build string to hmac from timestamp and parameters
					String stringToMac = timestamp + stringParams + timestamp;
					AppLog.debug("stringToMac : %s", stringToMac);

					//Generate hmac
					String hmac = LocalizationHelper.hmacSha256(stringToMac, SydalioManager.getDatabase(manager).apiSecret);

					boolean success = false;
					try {

						HttpURLConnection conn = (HttpURLConnection) (URLConnection) FirebasePerfUrlConnection.instrument(new URL(urlStr)
								.openConnection());
						conn.setRequestMethod("POST");

						//Send HTTP headers
						conn.setRequestProperty("timestamp", timestamp);
						conn.setRequestProperty("hmac", hmac);

						//Configure connection
						conn.setDoOutput(true);
						conn.setDoInput(true);
						conn.setUseCaches(false);

						// Two multipart parts: the image as "file" and the JSON as "stringBody",
						// separated by a boundary built from the current time.
						conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
						OutputStream dos = conn.getOutputStream();
						//Start content wrapper -- beginning of the request
						dos.write("\r\n".getBytes());
						//Add screenshot
						dos.write(("--" + boundary + "\r\n").getBytes());
						dos.write("Content-Disposition: form-data; name=\"file\";filename=\"screenshot.png\"\r\n".getBytes());
						dos.write("Content-Type: image/png\r\n".getBytes());
						dos.write(("Content-Length: " + screenshotData.pixels.length + "\r\n").getBytes());
						dos.write("\r\n".getBytes());
						dos.write(screenshotData.pixels);
						dos.write("\r\n".getBytes());
						//Add stringBody parameters
						dos.write(("--" + boundary + "\r\n").getBytes());
						dos.write("Content-Disposition: form-data; name=\"stringBody\"\r\n".getBytes());
						dos.write("\r\n".getBytes());
						dos.write(stringParams.getBytes());
						dos.write("\r\n".getBytes());
						//Emit end of content wrapper
						dos.write(("--" + boundary + "--\r\n").getBytes());
						dos.flush();

						// Get response and evaluate status code
						int responseCode = conn.getResponseCode();
						AppLog.debug("response code %s", responseCode);
						if (responseCode == 200) {

							success = true;

						} else {
							StringBuilder textBuilder = new StringBuilder();
							BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
							String line;
							while ((line = reader.readLine()) != null) {
								textBuilder.append(line);
							}

							String res = textBuilder.toString();
							conn.disconnect();
							String message = null;

							JSONObject jResponse;
							try {
								jResponse = new JSONObject(res);
							} catch (Exception e) {
								AppLog.error("Error 166 - Exception while parsing response. (%s)", e.getLocalizedMessage(), e);
								jResponse = null;
							}
							if (jResponse == null) {
								AppLog.error("Error 167 - Failed to parse json response. (%s)", res);
							} else {
								//Get error message if available;
								try {
									message = jResponse.getString("message");
								} catch (JSONException e) {
									AppLog.debug("Error doesn't contain a message. (%s)", res);
								}
								AppLog.error("Error 168 - Response ErrorMessage: %s - StatusCode: %d", (message == null ? "No message found" : message), responseCode);
							}
							success = false;
						}

						conn.disconnect();

					} catch (MalformedURLException ex) {

						AppLog.error("Error 169 - MalformedURLException %s", ex, ex);

					} catch (IOException ex) {

						AppLog.error("Error 170 - IOException %s", ex, ex);

					} catch (Exception ex) {

						AppLog.error("Error 171 - Exception %s", ex, ex);

					} catch (Throwable th) {
						if (result != null)
							result.onResult(success);
						throw th;
					}

					// The callback hears true only for HTTP 200; failures that were caught report
					// false.
					if (result != null)
						result.onResult(success);

				} else {

					// Prints three flags, 1 for present and 0 for null: manager, tag, positions;
					// "110" means positions were null.
					AppLog.warn("Uploading screen aborted. " +
							"" + ((manager == null) ? 0 : 1) +
							((screenTag == null) ? 0 : 1) +
							((stringPositions == null) ? 0 : 1));
				}
			}
		});
		uploadExecutor.shutdown();
	}

	// Tries the proxy host first, if configured, and falls back to the regular host
	public final synchronized void updateWithFallback(final List<String> updateGroups, final List<String> updateLanguages, final OnChangeListener callback) {
		// The lock only covers scheduling; both updates run asynchronously, so the fallback
		// decision is taken in the callback.
		String proxy = this.proxyHost;
		if (proxy != null) {
			this.updateStrings(updateGroups, updateLanguages, proxy, new OnChangeListener() {
				@Override
				public final void onChanged(boolean ret) {
					// A proxy failure retries once on the regular host with the caller's callback;
					// success passes true straight on.
					if (!ret) {
						SydalioManager manager = SydalioManager.this;
						manager.updateStrings(updateGroups, updateLanguages, manager.host, callback);
					} else {
						if (callback != null) {
							callback.onChanged(true);
						}
					}
				}
			});
		} else {
			this.updateStrings(updateGroups, updateLanguages, this.host, callback);
		}
	}

	/**
	 * A 5-second countdown created in init, holding the manager; its tick does nothing.
	 */
	public class StartupTimer extends CountDownTimer
	{
		public SydalioManager manager;

		public StartupTimer(SydalioManager manager) {
			super(5000L, 5000L);
			this.manager = manager;
		}

		@Override
		public final void onFinish() {
			throw null;
		}

		@Override
		public final void onTick(long millisUntilFinished) {
		}
	}

	public class GestureListener implements Listener
	{
		public GestureListener() {
			new HashMap<>();
		}
	}

	public interface Listener { }

	public class EmptyHolder { }

	/**
	 * Ten-second countdown that uploads the queued missing strings when it ends; the one-second
	 * ticks do nothing.
	 */
	public class MissingTimer extends CountDownTimer
	{
		public SydalioManager manager = SydalioManager.this;

		@Override
		public final void onFinish() {
			int size;
			// The snapshot copies each inner map, so keys added during the upload are not removed
			// with it.
			final HashMap<String, HashMap<String, String>> queuedEntries = new HashMap<>();
			synchronized (this.manager.missingEntries) {
				size = this.manager.missingEntries.size();
				for (Map.Entry<String, HashMap<String, String>> entry : this.manager.missingEntries.entrySet()) {
					queuedEntries.put(entry.getKey(), new HashMap<>(entry.getValue()));
				}
			}

			if (size > 0) {
				AppLog.verbose("Send missing Translations.");
				// Null groups and languages make the update use those from init.
				this.manager.updateWithFallback(null, null, new OnChangeListener() {
					@Override
					public final void onChanged(boolean changed) {
						// The queued entries are removed only after a successful update; on failure
						// they stay for the next countdown.
						if (changed) {
							synchronized (MissingTimer.this.manager.missingEntries) {
								AppLog.info("Updated missing Translations.");
								for (Map.Entry<String, HashMap<String, String>> entry : queuedEntries.entrySet()) {
									HashMap<String, String> held = MissingTimer.this.manager.missingEntries.get(entry.getKey());
									if (held != null) {
										// Only the snapshot's keys are removed and emptied
										// languages dropped. Example: snapshot en {a, b}, c added
										// meanwhile: en {c} remains for the next countdown.
										held.keySet().removeAll(entry.getValue().keySet());
										if (held.isEmpty()) {
											MissingTimer.this.manager.missingEntries.remove(entry.getKey());
										}
									}
								}
							}
						}
					}
				});
			}

			// Reset right after scheduling, so misses during the upload can start a new countdown.
			this.manager.missingQueued = false;
		}

		public MissingTimer() {
			super(10000L, 1000L);
		}

		@Override
		public final void onTick(long millisUntilFinished) {
		}
	}

	/**
	 * A text on screen: its key (null or empty when unknown), its text, and its screen box; -1
	 * coordinates mean no position.
	 */
	public static class StringPosition
	{
		public int x;
		public int y;
		public int width;
		public int height;
		public String key;
		public String value;

		public StringPosition(String key, String value) {
			x = -1;
			y = -1;
			width = -1;
			height = -1;
			this.key = key;
			this.value = value;
		}

		public StringPosition(String key, String value, int x, int y, int width, int height) {
			this.key = key;
			this.value = value;
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
		}

		@Override
		public final String toString() {
			// One field per line, using the platform line separator.
			String pSep = System.getProperty("line.separator");
			return StringPosition.class.getSimpleName() + pSep + "key : " + key + pSep + "value : " + value + pSep + "x : " + x + pSep + "y : " + y + pSep + "width : " + width + pSep + "height : " + height;
		}
	}
}
