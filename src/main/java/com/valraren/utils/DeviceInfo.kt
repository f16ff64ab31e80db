package com.valraren.utils

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.DisplayMetrics
import java.util.Locale

/**
 * Operations supported for retrieving and managing device information.
 */
interface DeviceInfo {

    /**
     * Get OS version
     */
    fun getOsVersion(): String

    /**
     * Check if device is emulator
     */
    fun isEmulator(context: Context): Boolean

    /**
     * Get manufacturer of the device
     */
    fun getManufacturer(context: Context): String

    /**
     * Each call receives the caller's Context. Through DeviceInfoProvider every caller gets the
     * single DeviceInfoUtils object. Any state changed by initialize, resetState, clearCache,
     * reload or release is therefore shared across the whole application.
     */
    fun isTablet(context: Context): Boolean

    /**
     * Checks if device is rooted
     */
    fun isRooted(context: Context): Boolean

    /**
     * Release resources when DeviceInfo it's not needed anymore
     */
    fun release()

    /**
     * Method to clear the [DeviceInfo] caches
     */
    fun clearCache()

    /**
     * Method to reset state in the [DeviceInfoUtils] functionality
     */
    fun resetState()

    /**
     * Initialize state in the [DeviceInfoUtils] functionality
     */
    fun initialize(context: Context)

    /**
     * Method to reload the device information
     */
    fun reload()

    /**
     * Method to check if the app is online or offline
     */
    fun isOnline(context: Context): Boolean

    /**
     * Kind of the active network: "wifi", "cellular", "ethernet", "other", or "none" when the
     * device is offline.
     */
    fun getConnectionType(context: Context): String {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return "none"
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "none"
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "other"
        }
    }

    /**
     * Method to open a URL on the device
     */
    fun openUrl(context: Context, url: String)

    /**
     * Method to check whether system is able to handle given [intent] locally.
     *
     * @param intent The intent to be handled by the implicit intent receivers in the system.
     *
     * @return `true` if the system was able to handle this intent, `false` otherwise.
     */
    fun canHandleIntent(context: Context, intent: Intent): Boolean

    /**
     * Localises i18n object key into its language value
     *
     * @param key The unique identifier corresponding to the key in the i18n store
     *
     * @return The value of the localised key
     */
    fun getLocalizedLabel(key: String): String

    /**
     * Method to get the Screen size.
     */
    fun getScreenSize(context: Context): Point

    /**
     * Method to get the display metrics of the screen.
     *
     * @param context the application context
     * @return the device resolution metrics
     */
    fun getDisplayMetrics(context: Context): DisplayMetrics?

    /**
     * Get user agent
     */
    fun getUserAgent() : String;

    /**
     * Method to get device rotation
     *
     * @param context the application context.
     * @return returns the rotation of the device
     */
    fun getRotation(context: Context): Int

    /**
     * True when the context's current configuration is landscape.
     */
    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * True when the context's current configuration is portrait.
     */
    fun isPortrait(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    /**
     * True on large (10 inch class) tablets: the smallest screen width is at least 720dp, the
     * sw720dp bucket.
     */
    fun isLargeTablet(context: Context): Boolean =
        context.resources.configuration.smallestScreenWidthDp >= 720

    /**
     * Method to get installation id
     * @param context the application context
     * @return the unique identifier of the application installation
     */
    fun getDeviceIdentifier(context: Context): String

    /**
     * Method to return the name of the current country
     * that the User is in
     *
     * @param locale locale of the user
     * @return the full traveller current country
     */
    fun getCountryName(locale: Locale): String


    /**
     * DeviceInfoCompanion object
     */
    companion object DeviceInfoCompanion {
        /**
         * Used for logging purposes
         */
        val TAG: String = DeviceInfo::class.java.simpleName
    }
}
