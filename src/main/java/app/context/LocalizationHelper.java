/*
 * Collects device, app and locale facts into static fields when an instance is constructed, and
 * offers static helpers used elsewhere: compositing all visible windows into one PNG, finding the
 * resumed activity, normalizing locale tags, checking meta data parsed from asset XML, and signing
 * strings with HMAC-SHA256. The constructor creates languageMap and fills metaData, and
 * updateCurrentLanguage, isAllowedString and lookupTranslation read them, so construction has to
 * happen first. A later construction rebuilds languageMap, resets the device fields and parses the
 * meta assets again into the shared metaData object. The window helpers read the window manager's
 * private view and layout-parameter lists by reflection. getVisibleWindowViews picks the shown
 * root views and orders them by window type, and captureScreenshot draws them in that order.
 */
package app.context;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Debug;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.sydalio.android.ALOverlay;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.localization.AppLog;
import app.localization.SydalioMeta;
import app.localization.PixelBuffer;
import app.localization.PixelCopySync;
import app.localization.ProjectModule;

/**
 * Keeps nearly all of its state in static fields. An instance mainly exists to run the
 * constructor's setup, and context is its only per-instance value.
 */
public class LocalizationHelper {
    /**
     * Build.DEVICE and Build.MODEL joined by a slash, so device "x1" with model "Y2" gives
     * "x1/Y2". On a Robolectric fingerprint this also becomes deviceId.
     */
    public static String deviceModel;
    public static String osVersion;
    public static String platform;
    /**
     * Starts as "YES". The constructor sets it to "NO" when the build tags contain test-keys or
     * /system/app/Superuser.apk exists, and otherwise leaves "YES".
     */
    public static String rootedFlag;
    public static String bundleIdentifier;
    /**
     * Filled from PackageInfo.versionName. It stays "" when the package lookup throws
     * NameNotFoundException.
     */
    public static String bundleVersion;
    /**
     * A random UUID kept in preferences under the "device_id_2022" key, so it is the same on every
     * launch until the app's data is cleared.
     */
    public static String deviceId;

    /**
     * Shared by every instance and filled by the constructor from each asset whose name ends in
     * "sydalio_meta.xml". The info checks and lookupTranslation read it.
     */
    public static final SydalioMeta metaData = new SydalioMeta();

    public static AtomicBoolean initialized;

    /**
     * Whether a test runner (Espresso or similar) was found on the class path. Null until
     * SydalioManager looks for one; it fills this once per process.
     */
    public static AtomicBoolean testRunnerDetected;

    /**
     * Whether the app was built debuggable (android:debuggable, FLAG_DEBUGGABLE). Set by the
     * constructor from the context's ApplicationInfo.
     */
    private static boolean debugBuild;

    /**
     * The context given to the constructor. The constructor lists its root assets to find Flutter
     * assets and the meta XML files.
     */
    public final Context context;

    /**
     * Raw map from a normalized source tag to a normalized target tag, parsed from the manifest
     * meta-data string. updateCurrentLanguage reads it once for the long tag and once for the
     * short language.
     */
    public static HashMap languageMap;
    public static SharedPreferences preferences;

    /**
     * Null means the check has not run yet. Each detector fills its flag once per process, and
     * later calls return the cached value without checking or logging again.
     */
    public static Boolean flutterInUse = null;
    public static Boolean reactNativeInUse = null;
    public static Boolean flutterPluginInUse = null;
    public static Boolean reactPluginInUse = null;
    public static Boolean robolectricInUse = null;

    /**
     * Set by updateCurrentLanguage: locale holds Locale.toString() of the default locale (for
     * example "en_US"), longLanguage a hyphenated tag such as "en-US", and shortLanguage the bare
     * language such as "en".
     */
    public static String locale;
    public static String longLanguage;
    public static String shortLanguage;

    /**
     * Fills the static device and app fields, parses the language map, loads or creates the device
     * id, runs the root and framework checks, and parses the meta assets. It derives the language
     * fields last.
     */
    public LocalizationHelper(Context context) {
        this.context = context;

        deviceModel = Build.DEVICE + "/" + Build.MODEL;
        // Release "13" with incremental "abc" gives "Android 13 abc".
        osVersion = "Android "+Build.VERSION.RELEASE + " " + Build.VERSION.INCREMENTAL;
        platform = "android";
        rootedFlag = "YES";
        bundleIdentifier = context.getPackageName();
        bundleVersion = "";
        debugBuild = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        String manualLanguageMapSetting = null;
        // Any failure while reading the manifest meta-data is swallowed. The setting then stays
        // null and the map stays empty.
        try {
            ApplicationInfo appinfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if(appinfo != null && appinfo.metaData != null && appinfo.metaData.containsKey("SydalioLanguageMap")) {
                manualLanguageMapSetting = appinfo.metaData.getString("SydalioLanguageMap");
                AppLog.info("Sydalio Setting found: %s value: %s","SydalioLanguageMap", manualLanguageMapSetting);
            }
        } catch (Exception x) { }

        // A fresh map on each construction, so entries from an earlier instance do not survive.
        languageMap = new HashMap();
        if(manualLanguageMapSetting != null && !manualLanguageMapSetting.isEmpty()) {
            // The setting is a comma list of source=target pairs. For example "de-AT = de,
            // fr-CA=fr" gives two entries. Each side is trimmed and rebuilt by normalizeLocaleTag,
            // giving de-AT→de and fr-CA→fr.
            String[] languageMappingsString = manualLanguageMapSetting.split(",");
            for(String languageMapping : languageMappingsString) {
                String[] langMap = languageMapping.split("=");
                // An entry without exactly one '=' is logged and skipped, e.g. "de" or "a=b=c".
                if(langMap.length == 2) {
                    String source = "";
                    String target = "";
                    try {
                        source = normalizeLocaleTag(langMap[0].trim());
                        target = normalizeLocaleTag(langMap[1].trim());
                    } catch (Exception x) { }

                    // normalizeLocaleTag gives "" when Locale.forLanguageTag finds no language. A
                    // pair with either side empty is logged as invalid and not stored.
                    if(source.length() > 0 && target.length() > 0) {
                        languageMap.put(source, target);
                        AppLog.info("SydalioLanguageMap: %s is mapped to %s", source, target);
                    } else {
                        AppLog.warn("SydalioLanguageMap: %s=%s is not valid", source, target);
                    }
                } else {
                    AppLog.warn("SydalioLanguageMap: %s could not be parsed", Arrays.toString(langMap));
                }
            }
        }

        AppLog.debug("DeviceModel : %s, OperatingSystem : %s, Platform : %s, bundleIdentifier : %s", deviceModel, osVersion, platform, bundleIdentifier);

        // The private preferences file is named after the package plus ".SydalioPreferences". It
        // holds the persisted device id.
        preferences = context.getSharedPreferences(context.getPackageName()+".SydalioPreferences", Context.MODE_PRIVATE);

        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            bundleVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            AppLog.error("Error 158 - Could not read packageInfo. %s", e.getLocalizedMessage(), e);
        }
        AppLog.debug("BundleVersion: %s", bundleVersion);
        AppLog.debug("SdkVersion: %s", "3.0.166");

        // The check for a stored id and the write of a new one happen under the class lock.
        // Constructions running at the same time therefore cannot each store a different id.
        synchronized (LocalizationHelper.class) {
            // Under Robolectric the id is the device model and nothing is written to preferences.
            if ("robolectric".equals(Build.FINGERPRINT)) {
                deviceId = deviceModel;
            } else {
                // A stored id is reused. Only when none exists is a new one generated and
                // committed.
                deviceId = preferences.getString("device_id_2022", null);
                if (deviceId == null) {
                    try {
                        deviceId = UUID.randomUUID().toString();
                    } catch (Exception e) {
                        // fall back to 7 random bytes read as a UTF-8 string
                        byte[] buff = new byte[7];
                        Random rand = new Random();
                        rand.nextBytes(buff);
                        deviceId = new String(buff, Charset.forName("UTF-8"));
                    }
                    // Write the value out to the preferences
                    preferences.edit().putString("device_id_2022", deviceId).commit();
                }
            }
        }

        AppLog.verbose("did: %s", deviceId);

        boolean superuserApkFound = false;
        try {
            superuserApkFound = new File("/system/app/Superuser.apk").exists();
        } catch (Exception e) { }
        // && binds tighter than ||, so this reads as (tags non-null and containing test-keys) or
        // the Superuser file exists.
        boolean rootedDevice = Build.TAGS != null && Build.TAGS.contains("test-keys") || superuserApkFound;
        rootedFlag = rootedDevice ? "NO" : "YES";
        // Flutter is assumed when the root asset listing contains a "flutter_assets" entry. An
        // IOException counts as not in use.
        if (flutterInUse == null){
            try {
                String[] assetsList = this.context.getAssets().list("");
                flutterInUse = Arrays.asList(assetsList).contains("flutter_assets");
            } catch (IOException e) {
                flutterInUse = false;
                e.printStackTrace();
            }
            if (flutterInUse) {
                AppLog.info("Flutter in use.");
            }
        }

        // React Native is assumed when the SoLoader class can be loaded.
        if (reactNativeInUse == null) {
            try {
                Class.forName("com.facebook.soloader.SoLoader");
                reactNativeInUse = true;
            } catch (ClassNotFoundException e) {
                reactNativeInUse = false;
            }
            if (reactNativeInUse) {
                AppLog.info("React-Native in use.");
            }
        }

        // These calls fill the cached flags and log a detection once. The meta-loading step below
        // uses the Flutter and React Native plugin flags to choose its log level.
        isFlutterPlugin();
        isReactNativePlugin();
        isRobolectric();

        // load every sydalio_meta.xml found in the assets
        loadMeta: {
            // break loadMeta leaves the whole labeled block. When the listing is null, the
            // warnings about missing allow strings, modules and package name below are skipped as
            // well.
            try {
                String[] assetFiles = context.getAssets().list("");
                if (assetFiles == null) {
                    // With a Flutter or React Native plugin class present, a missing meta file is
                    // logged as a warning instead of an error.
                    if (!isFlutterPlugin() && !isReactNativePlugin()) {
                        AppLog.error("Error 300 - No sydalio_meta.xml found. Are you using the Sydalio Plugin?");
                    } else {
                        AppLog.warn("Error 300 - No sydalio_meta.xml found. If your app is vanilla react native or flutter you can ignore this message else you need to use the Sydalio Plugin.");
                    }
                    break loadMeta;
                }
                for (String assetFile : assetFiles) {
                    // Every asset whose name ends with this suffix is parsed. Only the exact name
                    // counts as the main file, so "x_sydalio_meta.xml" is parsed as a secondary
                    // file.
                    if (assetFile.endsWith("sydalio_meta.xml")) {
                        boolean isMainMeta = assetFile.equals("sydalio_meta.xml");
                        // loaded is set before parsing. isMetaFound therefore reports true even if
                        // loadFromAssets then throws.
                        metaData.loaded = true;
                        AppLog.info("sydalio_meta found : " + assetFile);
                        metaData.loadFromAssets(context, assetFile, isMainMeta);
                    }
                }
            } catch (Exception e) {
                // The first exception ends the loop, so assets listed after the failing one are
                // not parsed.
                AppLog.error("Error 301 - Parsing of sydalio_meta.xml failed. Please clean and build your project again.");
            }
            // These checks run after any parse, including when no meta file was found at all. Each
            // missing part gets its own warning.
            if (metaData.allowStrings.size() <= 0) {
                AppLog.warn("%s not found! Is the sydalio plugin running correctly?", "allow strings");
            }
            if (metaData.modules.size() <= 0) {
                AppLog.warn("%s not found! Is the sydalio plugin running correctly?", "plugin versions");
            }
            if (metaData.packageName == null) {
                AppLog.warn("%s not found! Is the sydalio plugin running correctly?", "package name");
            }
        }

        // Runs after languageMap is filled, because updateCurrentLanguage looks up its overrides
        // there.
        updateCurrentLanguage();
    }

    /**
     * Walks up the package path until a class named "<package>.R" loads. For "a.b.c" it tries
     * a.b.c.R, then a.b.R, then a.R, and when no dot is left it logs a warning and returns null. A
     * null input also returns null.
     */
    public static String findResourcePackage(String resourcePage){
        String resourcePackage = null;

        if (resourcePage != null){
            boolean searchResourcePackage = true;
            while(searchResourcePackage) {
                try {
                    Class.forName(resourcePage+".R");
                    resourcePackage = resourcePage;
                    searchResourcePackage = false;
                } catch (ClassNotFoundException cnfe) {
                    if (resourcePage.length() > 0){
                        int lastDotIndex = resourcePage.lastIndexOf(".");
                        if (lastDotIndex != -1){
                            resourcePage = resourcePage.substring(0, lastDotIndex);
                        }else{
                            AppLog.warn("Could not determine package name for android resource class! Please check proguard settings regarding to the Sydalio documentation.");
                            searchResourcePackage = false;
                        }
                    }else{
                        searchResourcePackage = false;
                    }
                }
            }
        }

        return resourcePackage;
    }

    /**
     * Rebuilds locale, longLanguage and shortLanguage from Locale.getDefault(). It builds a
     * language-script-country tag, applies any languageMap override, then re-parses the result and
     * reshapes it with the special rules below.
     */
    public static void updateCurrentLanguage() {
        Locale defaultLocale = Locale.getDefault();
        locale = defaultLocale.toString();

        // Locale can report legacy codes such as "iw", so the language is normalized before the
        // script and country are appended. A zh locale with script Hant and country TW gives
        // "zh-Hant-TW".
        String localeLanguage = normalizeLanguageCode(defaultLocale.getLanguage());
        if (!defaultLocale.getScript().isEmpty()) {
            localeLanguage = String.format("%s-%s", localeLanguage, defaultLocale.getScript());
        }
        if (!defaultLocale.getCountry().isEmpty()) {
            localeLanguage = String.format("%s-%s", localeLanguage, defaultLocale.getCountry());
        }
        longLanguage = localeLanguage;

        // The override lookup uses the full tag, so a key "de-AT" matches only that exact tag and
        // not plain "de".
        String overriddenLongLanguage = (String) languageMap.get(longLanguage);
        if(overriddenLongLanguage != null && !overriddenLongLanguage.isEmpty()) {
            longLanguage = overriddenLongLanguage;
        }
        Locale longLocale = Locale.forLanguageTag(longLanguage);
        String longLanguageScript = longLocale.getScript();
        String longLanguageCountry = longLocale.getCountry();
        // The (possibly overridden) tag is parsed again and normalized again, since forLanguageTag
        // can also return legacy codes. Variants and extensions are dropped from here on.
        String longLanguageLanguage = normalizeLanguageCode(longLocale.getLanguage());
        // Worked cases: "sr-Latn-RS" gives "sr-Latn", "zh-Hant-HK" stays "zh-Hant-HK",
        // "zh-Hant-TW" gives "zh-Hant", "en-US" stays "en-US", and "de" stays "de".
        if(longLanguageLanguage.equals("sr") && longLanguageScript.equals("Latn")) {
            //special rule for sr-Latn
            longLanguage = String.format("%s-%s", longLanguageLanguage, longLanguageScript);
        } else if (longLanguageLanguage.equals("zh") && longLanguageCountry.equals("HK") && longLanguageScript.equals("Hant")) {
            //change rule for zh-Hant-HK
            longLanguage = String.format("%s-%s-%s", longLanguageLanguage, longLanguageScript, longLanguageCountry);
        } else if(longLanguageScript.equals("Hant") || longLanguageScript.equals("Hans")) {
            //special rule for zh
            longLanguage = String.format("%s-%s", longLanguageLanguage, longLanguageScript);
        } else if(!longLanguageCountry.isEmpty()) {
            longLanguage = String.format("%s-%s", longLanguageLanguage, longLanguageCountry);
        } else {
            longLanguage = longLanguageLanguage;
        }

        // The short language comes from the possibly overridden long tag. With a map entry
        // de-AT→fr-FR, a default locale of de-AT gives "fr", which is then looked up in the map
        // again as a bare code.
        shortLanguage = longLanguageLanguage;
        String overriddenShortLanguage = (String) languageMap.get(shortLanguage);
        if(overriddenShortLanguage != null && !overriddenShortLanguage.isEmpty()) {
            shortLanguage = overriddenShortLanguage;
        }

        AppLog.debug("updateCurrentLanguage called with locale: %s ; short: %s ; long:%s", locale, shortLanguage, longLanguage);
        AppLog.debug("updateCurrentLanguage locale toString %s", defaultLocale.toString());
        AppLog.debug("updateCurrentLanguage locale toLanguageTag %s", defaultLocale.toLanguageTag());
    }

    //region Screenshot

    public static PixelBuffer captureScreenshot(List<View> windowViews){
        // Draws the given root views in list order onto one ARGB bitmap, so later views cover
        // earlier ones, and returns it PNG-encoded. An empty list, an all-zero size or a failure
        // before encoding gives null.
        if (windowViews.size() == 0){
            AppLog.warn("CaptureScreenshot failed : views is null or empty!");
            return null;
        }

        // Width and height are separate maxima. A 1080x100 bar and a 500x2000 view give a
        // 1080x2000 image.
        int width = 0;
        int height = 0;
        for (int i = 0; i < windowViews.size(); i++) {
            if (windowViews.get(i).getWidth() > width) {
                width = windowViews.get(i).getWidth();
            }

            if (windowViews.get(i).getHeight() > height) {
                height = windowViews.get(i).getHeight();
            }
        }
        if (width == 0 || height == 0) {
            AppLog.warn("captureScreenshot failed : could not get view's height and width!");
            return null;
        }

        ByteArrayOutputStream byteArrayOS = null;

        try {
            Bitmap finalBitmap = null;
            Canvas finalCanvas = null;
            int[] location = new int[2];

            for (int i = 0; i < windowViews.size(); i++) {
                View view = windowViews.get(i);
                // If the view's root is not found in the window manager lists, wlp is null. The
                // field reads below then throw, and the catch returns null.
                WindowManager.LayoutParams wlp = getWindowLayoutParams(view);

                // The context is unwrapped to its innermost base context. It is only used in the
                // log line below.
                Context context = view.getContext();
                if (context == null) {
                    AppLog.debug("getActivityFromView view is null!");
                    context = null;
                } else if (context instanceof ContextWrapper) {
                    while (context instanceof ContextWrapper) {
                        context = ((ContextWrapper) context).getBaseContext();
                    }
                }

                AppLog.debug("drawing view type : %s, alpha :%s, view %s, context : %s", wlp.type, wlp.alpha, view, context);

                int viewWidth = view.getWidth();
                int viewHeight = view.getHeight();
                // Each view is drawn into its own bitmap first and placed at its screen position
                // afterwards. A view with zero width or height makes createBitmap throw, which
                // ends the capture through the catch.
                Bitmap viewBmp = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);

                Canvas viewCanvas = new Canvas(viewBmp);
                view.draw(viewCanvas);

                // view.draw does not render SurfaceView content. From API 24 each SurfaceView is
                // copied with PixelCopy and drawn at its offset from the root: a root at (0,63)
                // and a surface at (0,263) draw at (0,200).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    List<SurfaceView> surfaceViews = new ArrayList<>();
                    collectSurfaceViews(view, surfaceViews);
                    PixelCopySync pixCpy = new PixelCopySync();
                    int[] surfaceLocation = new int[2];
                    view.getLocationOnScreen(location);
                    for (int c = 0; c < surfaceViews.size(); c++) {
                        SurfaceView surfaceView = surfaceViews.get(c);
                        Bitmap screenshotSurface = Bitmap.createBitmap(surfaceView.getWidth(), surfaceView.getHeight(), Bitmap.Config.ARGB_8888);
                        pixCpy.copyPixels(surfaceView, screenshotSurface);
                        viewCanvas = new Canvas(viewBmp);
                        surfaceView.getLocationOnScreen(surfaceLocation);
                        viewCanvas.drawBitmap(screenshotSurface, surfaceLocation[0] - location[0], surfaceLocation[1] - location[1], null);
                    }
                }

                // The root's location is read again after the surface pass and is used to place
                // its bitmap in the final image.
                view.getLocationOnScreen(location);

                boolean dimmedBg = false;
                // The final bitmap is created once, with the first view, at the maximum size found
                // above.
                if (finalBitmap == null) {
                    finalBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    finalCanvas = new Canvas(finalBitmap);
                }

                // FLAG_DIM_BEHIND darkens everything already drawn with black at dimAmount before
                // this window is drawn. A dimAmount of 0.6 gives alpha round(153.0) = 153.
                if((wlp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0){
                    AppLog.debug("Dimmed Background detected! Drawing!! Amount %s", wlp.dimAmount);
                    finalCanvas.drawARGB(Math.round(wlp.dimAmount * 255), 0, 0, 0);
                    dimmedBg = true;
                }

                AppLog.debug("screen w: %s, h: %s", finalBitmap.getWidth(), finalBitmap.getHeight());
                AppLog.debug("drawing view - img w %s view w %s, img h %s view %s", viewBmp.getWidth(), view.getWidth(), viewBmp.getHeight(), view.getHeight());
                AppLog.debug("view elevation : %s", view.getElevation());

                // Placement uses screen coordinates. Content lying outside the width by height
                // area is clipped.
                finalCanvas.drawBitmap(viewBmp, location[0], location[1], null);

                // A view smaller than the final image gets a faint 1-pixel black outline (alpha
                // 0x24 of 255), inset by its padding, unless this window already dimmed the
                // background.
                if (!dimmedBg && (viewBmp.getWidth() != finalBitmap.getWidth() || viewBmp.getHeight() != finalBitmap.getHeight())) {
                    AppLog.debug("drawing borders!");
                    Paint frmPaint = new Paint();
                    frmPaint.setColor(Color.BLACK);
                    frmPaint.setStrokeWidth(1);
                    frmPaint.setStyle(Paint.Style.STROKE);
                    frmPaint.setAlpha(0x24);
                    finalCanvas.drawRect(location[0] + view.getPaddingLeft(), location[1] + view.getPaddingTop(), location[0] + viewBmp.getWidth() - view.getPaddingRight(), location[1] + viewBmp.getHeight() - view.getPaddingBottom(), frmPaint);
                }
            }

            byteArrayOS = new ByteArrayOutputStream();
            // PNG is lossless, and the quality argument of 100 does not change its output.
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOS);

            return new PixelBuffer(width, height, byteArrayOS.toByteArray());

        } catch (Exception ex) {
            AppLog.debug("Exception capturing screenshot! %s", ex);
            // The stream exists only from just before compression. Bytes are returned only when
            // the failure came after that point, otherwise null.
            return byteArrayOS != null ? new PixelBuffer(width, height, byteArrayOS.toByteArray()) : null;
        }
    }

    /**
     * Appends SurfaceViews depth-first in child order. A SurfaceView is not a ViewGroup, so the
     * else branch reaches it, and a root that is itself a SurfaceView is collected too.
     */
    public static void collectSurfaceViews(View view, List<SurfaceView> surfaceViews) {
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                collectSurfaceViews(vg.getChildAt(i), surfaceViews);
            }
        } else if (view instanceof SurfaceView) {
            surfaceViews.add((SurfaceView) view);
        }
    }

    /**
     * Finds the layout params of the window that holds view. It scans WindowManagerGlobal's
     * private parallel lists mViews and mParams, where one index pairs a root view with its
     * params. It returns null when no entry matches or any reflection step throws.
     */
    public static WindowManager.LayoutParams getWindowLayoutParams(View view) {
        View rootView = view.getRootView();

        try {
            Class<?> wmgClass = Class.forName("android.view.WindowManagerGlobal");

            Method getInstanceMethod = wmgClass.getMethod("getInstance");
            // getInstance is static, so the receiver is null.
            Object objWg = getInstanceMethod.invoke(null, null);
            WeakReference<Object> wmgInstanceWeakRef = new WeakReference<>(objWg);

            Field mViewsField = wmgClass.getDeclaredField("mViews");
            mViewsField.setAccessible(true);
            Field mParamsField = wmgClass.getDeclaredField("mParams");
            mParamsField.setAccessible(true);

            // The scan runs from the newest entry down, so the most recently added matching window
            // is returned.
            for (int i = ((ArrayList) mViewsField.get(wmgInstanceWeakRef.get())).size() - 1; i >= 0; i--) {
                View v = (View) ((ArrayList) mViewsField.get(wmgInstanceWeakRef.get())).get(i);
                if (v.equals(rootView)) {
                    return (WindowManager.LayoutParams) ((ArrayList) mParamsField.get(wmgInstanceWeakRef.get())).get(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns null instead of throwing when the reflective lookup fails.
     */
    public static Activity getCurrentActivity(){
        Activity currentActivity = null;
        try {
            currentActivity = findResumedActivity();
        }
        catch (Exception e){
            AppLog.debug("Error in getCurrentActivity %s", e);
        }

        return currentActivity;
    }

    /**
     * Reads ActivityThread's private mActivities map and, for each record, its activity and paused
     * fields. Missing classes or fields are thrown to the caller.
     */
    public static Activity findResumedActivity() throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException, NoSuchFieldException {
        Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
        Method activityThreadMethod = activityThreadClass.getMethod("currentActivityThread");
        Object currentThread = activityThreadMethod.invoke(null);
        Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
        activitiesField.setAccessible(true);
        activitiesField.get(currentThread);
        Map activitiesMap = (Map) activitiesField.get(currentThread);
        // the last activity record that is not paused wins
        Activity resumedActivity = null;
        // The map's iteration order decides the result when several activities are unpaused. When
        // every record is paused, null is returned.
        for (Object activityRecord : activitiesMap.values()) {
            Class activityRecordClass = activityRecord.getClass();
            Field activityField = activityRecordClass.getDeclaredField("activity");
            activityField.setAccessible(true);
            Activity activity = (Activity) activityField.get(activityRecord);
            Field pausedField = activityRecordClass.getDeclaredField("paused");
            pausedField.setAccessible(true);
            boolean isPaused = pausedField.getBoolean(activityRecord);

            if (!isPaused){
                resumedActivity = activity;
            }
        }
        return resumedActivity;
    }

    /**
     * Collects the shown root views of all windows except ALOverlay instances and returns them
     * ordered by ascending window type. captureScreenshot then draws higher types, such as panels
     * (1000) over a base application window (1), on top.
     */
    public static List<View> getVisibleWindowViews(){
        List<View> filteredRootViews = new ArrayList();
        Map<View, Integer> aux = new HashMap<View, Integer>();

        try {
            Class<?> wmgClass = Class.forName("android.view.WindowManagerGlobal");
            Method getInstanceMethod = wmgClass.getMethod("getInstance");
            Object objWg = getInstanceMethod.invoke(null, null);
            WeakReference<Object> wmgInstanceWeakRef = new WeakReference<>(objWg);

            Field mViewsField = wmgClass.getDeclaredField("mViews");
            mViewsField.setAccessible(true);
            Field mParamsField = wmgClass.getDeclaredField("mParams");
            mParamsField.setAccessible(true);

            Field mRootsField = wmgClass.getDeclaredField("mRoots");
            mRootsField.setAccessible(true);

            int auxFullScreenCount = 0;
            // Entries are read from the newest down, with the same index linking a view to its
            // params.
            for (int i = ((ArrayList) mViewsField.get(wmgInstanceWeakRef.get())).size() - 1; i >= 0 ; i--) {
                View v = (View) ((ArrayList) mViewsField.get(wmgInstanceWeakRef.get())).get(i);
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) ((ArrayList) mParamsField.get(wmgInstanceWeakRef.get())).get(i);

                // isShown is true only when the view and all its ancestors are visible and it is
                // attached to a window.
                if (v.isShown() && !(v instanceof ALOverlay)) {
                    if (lp.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION){
                        // The count of shown base application windows is only logged and does not
                        // change the result.
                        auxFullScreenCount++;
                    }
                    aux.put(v, lp.type);
                }
                // The position is logged for every window, shown or not.
                int[] array = new int[2];
                v.getLocationOnScreen(array);
                AppLog.debug("View found %s, type : %s, activity %s, pos x: %s, pos y: %s, isShown %s", v, lp.type, getActivityFromView(v), array[0], array[1], v.isShown());
            }
            if (auxFullScreenCount > 1){
                AppLog.debug("More than one active visible Application window found!! Count : %s", auxFullScreenCount);
            }
            // Insertion sort: each view goes before the first already-placed view with a strictly
            // greater type. Views of equal type keep the HashMap's iteration order, not the window
            // order.
            for (View rootView : aux.keySet()) {
                int insertIndex = -1;
                for (int j = 0; j < filteredRootViews.size(); j++) {
                    View view = filteredRootViews.get(j);
                    int type = aux.get(view);
                    int currentPriority = aux.get(rootView);
                    if (type > currentPriority) {
                        insertIndex = j;
                        break;
                    }
                }
                if (insertIndex >= 0) {
                    filteredRootViews.add(insertIndex, rootView);
                } else {
                    filteredRootViews.add(rootView);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return filteredRootViews;
    }

    /**
     * Follows the ContextWrapper chain through getBaseContext and returns the first Activity
     * found. It returns null for contexts such as the application context, which wrap no activity.
     */
    public static Activity getActivityFromView(View view) {
        Context context = view.getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        }
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    //endregion

    //region Info checks

    public static boolean allPluginVersionsMatch() {
        // The first module's version becomes the reference, and any later module that differs
        // makes the result false. Versions 1.2, 1.2, 1.3 give false at the third. An empty module
        // set gives true, and null gives false.
        if(metaData.modules == null) {
            return false;
        }
        boolean defined = true;
        String version = "";
        for(ProjectModule module : metaData.modules) {
            // While the reference is still "", the next module's version replaces it. Versions ""
            // and "1.0" therefore give true.
            if(version.equals("")) {
                version = module.version;
            }
            if(!module.version.equals(version)) {
                defined = false;
                break;
            } else {
                defined = true;
            }
        }
        return defined;
    }

    /**
     * True only when at least one module exists and every module's version equals the version
     * string the constructor logs as SdkVersion. An empty set gives false, unlike
     * allPluginVersionsMatch.
     */
    public static boolean isSdkVersionMatch() {
        if(metaData.modules != null && metaData.modules.size() >= 1) {
            boolean allmatch = true;
            for(ProjectModule module : metaData.modules) {
                if(!module.version.equals("3.0.166")) {
                    allmatch = false;
                }
            }
            return allmatch;
        }
        return false;
    }

    public static boolean isMetaFound() {
        // Set as soon as any meta asset is found, even if parsing it failed.
        return metaData.loaded;
    }

    public static String getMetaPackageName() {
        return metaData.packageName;
    }

    public static Set<ProjectModule> getPluginVersions() {
        return metaData.modules;
    }

    /**
     * Exact, case-sensitive match against the trimmed, non-blank entries of the allow list. An
     * entry " OK " matches "OK" but not " OK ".
     */
    public static boolean isAllowedString(String value) {
        HashSet<String> list = metaData.allowStrings;
        if(list != null) {
            for(String item : list) {
                if(item.trim().length() > 0) {
                    if(value.contentEquals(item.trim())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Checks Build fields in turn and returns true on the first match. Only the first check needs
     * the fingerprint prefix and all the device fields to agree together.
     */
    public static boolean isEmulator() {
        boolean brandMatched = Build.FINGERPRINT.startsWith("google/sdk_gphone_");
        boolean deviceMatched = Build.FINGERPRINT.endsWith(":user/release-keys")
                && Build.MANUFACTURER.equals("Google") && Build.PRODUCT.startsWith("sdk_gphone_") && Build.BRAND.equals("google")
                && Build.MODEL.startsWith("sdk_gphone_");
        if (deviceMatched && brandMatched) {
            return true;
        }
        //brand check
        brandMatched = Build.FINGERPRINT.startsWith("generic");
        if (brandMatched) {
            return true;
        }

        // device and hardware check
        deviceMatched = Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.FINGERPRINT.contains("sdk_google_atv")
                || Build.FINGERPRINT.contains("sdk_gphone_x86_arm")
                || Build.FINGERPRINT.contains("sdk_gphone64_arm64/emulator64")
                || Build.FINGERPRINT.contains("sdk_gphone64_x86_64/emulator64");
        if (deviceMatched) {
            return true;
        }

        deviceMatched = Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic");
        if (deviceMatched) {
            return true;
        }

        // another Android SDK emulator check
        deviceMatched = "google_sdk".equals(Build.PRODUCT);
        if (deviceMatched) {
            return true;
        }

        return false;
    }

    /**
     * Reflects the last construction, and stays false before any instance is created.
     */
    public static boolean isDebugBuild(){
        return debugBuild;
    }

    public static boolean isDebuggerAttached(){
        // Asked live on every call, so the result changes when a debugger attaches or detaches.
        return Debug.isDebuggerConnected();
    }

    /**
     * Robolectric is recognized by the exact fingerprint "robolectric". The result is cached, so
     * the log line appears only on the first call.
     */
    public static boolean isRobolectric() {
        if(robolectricInUse != null) {
            return robolectricInUse;
        }

        robolectricInUse = "robolectric".equals(Build.FINGERPRINT);
        if(robolectricInUse) {
            AppLog.info("Robolectric in use.");
        }
        return robolectricInUse;
    }

    /**
     * The plugin counts as present when its plugin class can be loaded. The result is cached for
     * the process, and the detection is logged only once.
     */
    public static boolean isFlutterPlugin() {
        if(flutterPluginInUse != null) {
            return flutterPluginInUse;
        }

        try {
            Class.forName("com.sydalio.sydalio_flutter.SydalioFlutterPlugin");
            flutterPluginInUse = true;
        } catch (ClassNotFoundException e) {
            flutterPluginInUse = false;
        }
        if(flutterPluginInUse) {
            AppLog.info("Sydalio Flutter SDK in use.");
        }

        return flutterPluginInUse;
    }

    /**
     * Same lazy, cached class-presence check as isFlutterPlugin, done for the React Native module
     * class.
     */
    public static boolean isReactNativePlugin() {
        if(reactPluginInUse != null) {
            return reactPluginInUse;
        }

        try {
            Class.forName("com.sydalio.android.react.SydalioModule");
            reactPluginInUse = true;
        } catch (ClassNotFoundException e) {
            reactPluginInUse = false;
        }
        if(reactPluginInUse) {
            AppLog.info("Sydalio React-Native SDK in use.");
        }

        return reactPluginInUse;
    }

    //endregion

    //region string normalization

    public static String getLocaleTag(String locale) {
        // Returns only the rebuilt tag from parseLocale, so "en_us" gives "en-US" and "iw_il"
        // gives "he-IL".
        if(locale == null) return null;

        String[] components = LocalizationHelper.parseLocale(locale);

        //prefer complete locale identifier (language code plus country code if available)
        return components[1];
    }

    /**
     * Splits on '-' or '_' and returns {language, rebuilt tag, last region-or-script part}. For
     * example "zh_hant_tw" gives {"zh", "zh-Hant-TW", "TW"}, "de" gives {"de", "de", null}, and
     * parts after the third are ignored.
     */
    public static String[] parseLocale(String locale) {
        if(locale == null) return null;

        String[] components = locale.split("-|_");

        // The language is lowercased before normalizing, because normalizeLanguageCode only
        // matches lowercase legacy codes.
        String language = components[0].toLowerCase();

        //normalize language code
        language = normalizeLanguageCode(language);

        String country = null;
        String localeString = language;

        if (components.length > 1) {
            country = components[1].toUpperCase();

            // A second part longer than two characters is treated as a script and title-cased, so
            // "HANT" becomes "Hant". A numeric region such as "419" is unchanged by the case
            // calls.
            if(country.length() > 2) {
                country = country.substring(0, 1).toUpperCase() + country.substring(1).toLowerCase();
            }

            localeString = localeString + "-" + country;

            if (components.length > 2) {
                // A third part replaces country and is always uppercased, whatever its length.
                country = components[2].toUpperCase();
                localeString = localeString + "-" + country;
            }
        }

        return new String[]{language, localeString, country};
    }

    /**
     * Maps the deprecated codes iw, in and ji to their current forms and returns any other code
     * unchanged. The match is case-sensitive, so "IW" is not mapped, and null returns null.
     */
    public static String normalizeLanguageCode(String languageIn) {
        if(languageIn == null) return null;

        String language = languageIn;
        //normalize deprecated language codes
        switch (language) {
            case("iw"):
                language = "he"; //Hebrew
                break;
            case("in"):
                language = "id"; //Indonesian
                break;
            case("ji"):
                language = "yi"; //Yiddish
                break;
            default:
                break;
        }
        return language;
    }

    /**
     * Rebuilds language, script and country through Locale.forLanguageTag, which canonicalizes
     * case and drops variants and extensions. So "de-latn-at-x-foo" gives "de-Latn-AT". Input is
     * read as a BCP 47 tag with hyphen separators.
     */
    public static String normalizeLocaleTag(String tag) {
        String language = "";
        String script = "";
        String country = "";

        String locale = "";

        java.util.Locale fragments = java.util.Locale.forLanguageTag(tag);

        if (fragments != null) {
            language = fragments.getLanguage();
            script = fragments.getScript();
            country = fragments.getCountry();
            locale = language;
            if(script.length() > 0) {
                locale = String.format("%s-%s", locale, script);
            }
            if(country.length() > 0) {
                locale = String.format("%s-%s", locale, country);
            }
        }

        return locale;
    }

    //endregion

    //region Misc

    public static String hmacSha256(String data, String key) {
        // Computes HMAC-SHA256 over the UTF-8 bytes of data with the UTF-8 bytes of key as the
        // secret. The result is 64 lowercase hex characters, or "" when one of the caught
        // exceptions occurs.
        final String HMAC_SHA_256 = "HmacSHA256";
        String result = null;
        try {
            SecretKeySpec signingKey = new SecretKeySpec(key.getBytes("UTF-8"), HMAC_SHA_256);
            Mac mac = Mac.getInstance(HMAC_SHA_256);
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(data.getBytes("UTF-8"));

            StringBuilder builder = new StringBuilder();
            for (byte element : rawHmac) {
                // Masking with 0xFF turns the signed byte into 0..255, and single digits are
                // zero-padded. A byte of 10 becomes "0a" and a byte of -1 becomes "ff".
                String hex = Integer.toHexString(0xFF & element);
                if (hex.length() == 1) {
                    builder.append('0');
                }
                builder.append(hex);
            }
            result = builder.toString();
        } catch (UnsupportedEncodingException | InvalidKeyException | NoSuchAlgorithmException ignored) {
        }
        //enforce any result
        return result != null ? result : "";
    }

    /**
     * Picks the string bucket for the language, using the base-language bucket when language
     * equals baseLanguage. With base "de", "de" reads the "baselanguage" bucket and "fr" reads the
     * "fr" bucket. It returns null if the bucket or the key is absent.
     */
    public static String lookupTranslation(String language, String key, String baseLanguage) {
        //the base language is stored under "baselanguage"
        String languageLookup = language.equals(baseLanguage) ? "baselanguage" : language;

        //lookup
        Map stringsMap = (Map) metaData.referencedStrings.get(languageLookup);
        return stringsMap != null ? (String) stringsMap.get(key) : null;
    }

    public static Context createLocalizedContext(Context context, Configuration config) {
        context.getResources();
        // Returns a new context whose resources use config. The given context keeps its own
        // configuration.
        return context.createConfigurationContext(config);
    }

    public static Locale getResourcesLocale(Resources resources) {
        Locale locale;

        // From API 24 the configuration holds a locale list, and its first entry is used. Older
        // versions expose a single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = resources.getConfiguration().getLocales().get(0);
        } else{
            //noinspection deprecation
            locale = resources.getConfiguration().locale;
        }

        return locale;
    }

    /**
     * Underscores become hyphens so forLanguageTag can parse the value, so "pt_BR" gives a locale
     * with language pt and country BR. Null returns null.
     */
    public static Locale toLocale(String lang) {
        if(lang == null) return null;

        lang = lang.replaceAll("_", "-");
        return Locale.forLanguageTag(lang);
    }

    /**
     * Compares simple names only, starting with cls itself and walking up to Object. Classes with
     * the same simple name in different packages therefore also match.
     */
    public static boolean hasSuperclassNamed(Class<?> cls, String className){
        if(cls.getSimpleName().equals(className)){
            return true;
        }
        if(cls.getSuperclass() != null){
            if(cls.getSuperclass().getSimpleName().equals(className)){
                return true;
            }else{
                return hasSuperclassNamed(cls.getSuperclass(), className);
            }
        }
        return false;
    }

    //endregion
}
