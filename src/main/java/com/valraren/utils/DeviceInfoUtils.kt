/*
 * Reports device, display and network facts read from Android system services, and opens system
 * settings screens. Most methods are stateless reads of Build fields, resource values, the default
 * display from getDisplay, or the active network from ConnectivityManager. The two methods that
 * start an activity check canHandleIntent first, so an intent that nothing resolves is logged and
 * dropped rather than launched. getManufacturer depends on isEmulator, which in turn calls
 * isTablet.
 */
package com.valraren.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager
import androidx.core.content.ContextCompat
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Locale
import com.valraren.tda.R

internal object DeviceInfoUtils : DeviceInfo {
    /**
     * Created on first use, so nothing is set up until an intent fails to resolve.
     */
    private val logger by lazy { LoggerProvider.getLogger() }

    override fun initialize(context: Context) {
        // Opens the system location source settings, but only when some activity resolves the
        // intent.
        val settingsIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)

        if (canHandleIntent(context, settingsIntent)) {
            ContextCompat.startActivity(context, settingsIntent, null)
        }
    }

    override fun clearCache() {
        // no-op
    }

    override fun reload() {
        // no-op
    }

    override fun release() {
        // no-op
    }

    override fun getUserAgent(): String {
        // Returns the API level as a decimal string, so level 34 gives "34".
        return Build.VERSION.SDK_INT.toString()
    }

    override fun resetState() {
        // no-op
    }

    override fun getRotation(context: Context): Int {
        // When getDisplay returns null, the unfilled DisplayMetrics is returned as is, so its
        // densityDpi keeps whatever value the constructor left.
        val displayMetrics = DisplayMetrics()
        val display: Display? = getDisplay(context)
        display?.getMetrics(displayMetrics)

        return displayMetrics.densityDpi
    }

    override fun getOsVersion(): String {
        // Joins Build.MANUFACTURER and Build.PRODUCT with one space between them.
        return "${Build.MANUFACTURER} ${Build.PRODUCT}"
    }

    override fun getLocalizedLabel(stringToEncrypt: String): String {
        return MessageDigest.getInstance("MD5").let {
            val md5Input: String = stringToEncrypt
            // Hashes the UTF-8 bytes with MD5. BigInteger with signum 1 reads the digest as
            // unsigned, so the result has no minus sign. toString(16) drops leading zeros and
            // padStart puts them back, so a digest whose first byte is 0x0a gives a 31-character
            // string that is padded to 32 characters starting with "0a".
            val md5Buffer: ByteArray = it.digest(md5Input.toByteArray(Charsets.UTF_8))
            BigInteger(1, md5Buffer).toString(16).padStart(32, '0')
        }
    }

    override fun getScreenSize(context: Context): Point {
        // If there is no display, the Point stays at its initial (0, 0).
        val size = Point()
        val display: Display? = getDisplay(context)
        display?.getSize(size)

        return size
    }

    override fun getDisplayMetrics(context: Context): DisplayMetrics? {
        // Returns null when there is no display, unlike getRotation, which returns an unfilled
        // object.
        return getDisplay(context)?.let {
            val displayMetrics = DisplayMetrics()
            it.getMetrics(displayMetrics)
            displayMetrics
        }
    }

    fun getDisplay(context: Context): Display? {
        return (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    }

    override fun getManufacturer(context: Context): String {
        // Returns "tablet" when either is_big_tablet or is_small_tablet is true, as checked by
        // isEmulator.
        return if (isEmulator(context)) {
            "tablet"
        } else {
            "phone"
        }
    }

    override fun openUrl(context: Context, packageName: String) {
        val applicationSettingsIntent = Intent()
        applicationSettingsIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // Builds a package URI such as package:com.example, which tells the settings screen which
        // app's details page to show.
        applicationSettingsIntent.data = Uri.fromParts("package", packageName, null)
        if (canHandleIntent(context, applicationSettingsIntent)) {
            ContextCompat.startActivity(context, applicationSettingsIntent, null)
        }
    }

    @SuppressLint("MissingPermission")
    override fun isOnline(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo

        // A null network gives false, and a network that is still connecting counts as online.
        return activeNetwork?.isConnectedOrConnecting == true
    }

    override fun getCountryName(locale: Locale): String {
        // Joins language and country with an underscore, so Locale.UK gives "en_GB" and a locale
        // with no country gives "en_".
        return "${locale.language}_${locale.country}"
    }

    override fun isRooted(context: Context): Boolean {
        // True only when the current configuration is in landscape orientation.
        return (context.resources.configuration.orientation
                == Configuration.ORIENTATION_LANDSCAPE)
    }

    override fun isEmulator(context: Context): Boolean {
        return (context.resources.getBoolean(R.bool.is_big_tablet)
                || isTablet(context))
    }

    override fun isTablet(context: Context): Boolean {
        return context.resources.getBoolean(R.bool.is_small_tablet)
    }

    @SuppressLint("MissingPermission")
    override fun getDeviceIdentifier(context: Context): String {
        val connectivityService = context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        val activeValues = connectivityService.activeNetworkInfo
        // Returns "-" when there is no active network or it is not connected. A connected type
        // other than Wi-Fi or mobile gives "?". For mobile networks the subtype picks a label, so
        // HSPA gives "3G", LTE gives "4G", and any subtype not listed gives "?".
        if (activeValues != null && activeValues.isConnected) {
            return if (activeValues.type == ConnectivityManager.TYPE_WIFI) {
                "WIFI"
            } else if (activeValues.type == ConnectivityManager.TYPE_MOBILE) {
                when (activeValues.subtype) {
                    TelephonyManager.NETWORK_TYPE_CDMA,
                    TelephonyManager.NETWORK_TYPE_EDGE,
                    TelephonyManager.NETWORK_TYPE_GPRS,
                    TelephonyManager.NETWORK_TYPE_IDEN,
                    TelephonyManager.NETWORK_TYPE_1xRTT
                    -> "2G"
                    TelephonyManager.NETWORK_TYPE_UMTS,
                    TelephonyManager.NETWORK_TYPE_HSDPA,
                    TelephonyManager.NETWORK_TYPE_HSPA,
                    TelephonyManager.NETWORK_TYPE_HSUPA,
                    TelephonyManager.NETWORK_TYPE_EVDO_0,
                    TelephonyManager.NETWORK_TYPE_HSPAP,
                    TelephonyManager.NETWORK_TYPE_EVDO_B,
                    TelephonyManager.NETWORK_TYPE_EHRPD,
                    TelephonyManager.NETWORK_TYPE_EVDO_A
                    -> "3G"
                    TelephonyManager.NETWORK_TYPE_LTE
                    -> "4G"
                    else -> "?"
                }
            } else {
                "?"
            }
        } else {
            return "-"
        }
    }

    override fun canHandleIntent(context: Context, intent: Intent): Boolean {
        // A null resolveActivity result means no installed activity accepts the intent, so the
        // intent's action and data are logged and false is returned.
        return if (intent.resolveActivity(context.packageManager) != null) {
            true
        } else {
            logger.logInfo(
                DeviceInfo.TAG,
                "Intent cannot be handled. User " +
                        "has no apps available to manage this action: ${intent.action} " +
                        "with data: ${intent.data}"
            )
            false
        }
    }
}
