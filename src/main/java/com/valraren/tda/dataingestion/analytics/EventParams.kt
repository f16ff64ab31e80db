/*
 * Builds two parallel maps of tracking values for one event or screen view: userProperties, keyed
 * by readable name, and adobeData, keyed by eVar code. Each dimension is a Pair of name and eVar,
 * and the Builder writes a value to both maps at once. The Builder's init fills app, advertising
 * id, network, device and orientation values, then the caller's params. setFirstAttemptDate adds a
 * date that is formatted differently for each map. TrackingConfigHolder.trackingConfig must be
 * assigned before a Builder is created, because reading an unset lateinit property throws.
 */
package com.valraren.tda.dataingestion.analytics

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Build
import android.util.Pair
import androidx.annotation.VisibleForTesting
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.DateUtils2
import com.valraren.utils.date.TuiDateFormat
import java.util.Date

/**
 *  Data for tracking
 */
class EventParams private constructor(
    val userProperties: HashMap<String, Any?>,
    val adobeData: HashMap<String, Any?>
) {

    class Builder(
        context: Context,
        params: Map<String, String?>
    ) {

        /**
         * Both maps are filled in step by putProperty and putDate, and build hands them to
         * EventParams as they are.
         */
        internal var propertiesByName = HashMap<String, Any?>()
        internal var propertiesByVar = HashMap<String, Any?>()

        @VisibleForTesting
        internal val dateFormatter: DateUtils = DateUtils2

        init {

            val appContext = context.applicationContext

            putProperty(applicationIdDimension, appContext.packageName)
            // Reads the lateinit trackingConfig, so this is where an unconfigured holder throws.
            putProperty(gaIdDimension, TrackingConfigHolder.trackingConfig.googleAdvertisingId)

            val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // With no active network, activeNetworkInfo is null and the comparison gives false, so
            // the value is OFFLINE. A connection still being set up already counts as online.
            val isOnline = cm.activeNetworkInfo?.isConnectedOrConnecting == true
            putProperty(onlineDimension, if (isOnline) ONLINE else OFFLINE)

            // Manufacturer and product joined by one space, for example "Acme x1" from
            // manufacturer "Acme" and product "x1".
            putProperty(
                deviceNameDimension,
                Build.MANUFACTURER + " " + Build.PRODUCT
            )


            // Any value other than portrait or landscape, such as an undefined orientation, is
            // recorded as unknown.
            val orientation = when (appContext.resources.configuration.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> PORTRAIT
                Configuration.ORIENTATION_LANDSCAPE -> LANDSCAPE
                else -> UNKNOWN
            }
            putProperty(orientationTypeDimension, orientation)
            // Caller params are written after the built-in values, so a key such as "online"
            // replaces the computed value in propertiesByName.
            for ((key, value) in params) {
                // Caller params have an empty eVar, so in propertiesByVar they all share the ""
                // key and only the last one iterated remains there.
                putProperty(Pair(key, ""), value)
            }
        }

        internal fun putProperty(property: Pair<String, String>, value: Any?) {
            propertiesByName[property.first] = value
            propertiesByVar[property.second] = value
        }

        internal fun putDate(property: Pair<String, String>, date: Date?) {
            // The name map gets FORMAT_DATE and the eVar map gets FORMAT_SIMPLE_DATE, so the two
            // maps hold different strings for the same date.
            propertiesByName[property.first] = formatDate(date, dateFormat)
            propertiesByVar[property.second] = formatDate(date, simpleDateFormat)
        }

        /**
         * Returns "" whenever the formatter yields null, for example for a null date if the
         * formatter returns null for it, so a date entry is never null.
         */
        internal fun formatDate(date: Date?, dateFormat: TuiDateFormat): String {
            val formatWithPattern = dateFormatter.formatWithPattern(date, dateFormat)
            return if(formatWithPattern == null){
                ""
            }
            else formatWithPattern
        }

        /**
         * Returns the same Builder, so it can be chained before build.
         */
        fun setFirstAttemptDate(date: Date?): Builder {
            putDate(firstAttemptDateDimension, date)
            return this
        }

        /**
         * The maps are not copied, so any put on this Builder after build also changes the
         * EventParams already built.
         */
        fun build(): EventParams = EventParams(propertiesByName,propertiesByVar)

        companion object {
            private const val ONLINE = "online"
            private const val OFFLINE = "offline"
            private const val LANDSCAPE = "landscape"
            private const val PORTRAIT = "portrait"
            private const val UNKNOWN = "unknown"
        }
    }

    /**
     * Dimensions with an empty eVar only make sense in the name map; in the eVar map they all
     * write to the same "" key.
     */
    companion object {
        /** Event dimensions  */
        val bookingReferenceDimension = Pair("bookingReference", "eVar11")
        val departureAirportDimension = Pair("departureAirportCode", "eVar12")
        val hotelDimension = Pair("hotel", "eVar13")
        val departureDateDimension = Pair("departureDate", "eVar14")
        val bookedAncillaryDimension = Pair("bookedAncillary", "eVar25")
        val arrivalAirportDimension = Pair("arrivalAirportCode", "eVar137")
        private val firstAttemptDateDimension = Pair("firstAttemptDate", "eVar138")
        private val onlineDimension = Pair("online", "eVar139")
        val holidayStatusDimension = Pair("holidayStatus", "eVar140")
        private val orientationTypeDimension = Pair("orientationType", "eVar142")
        val liveBookingDimension = Pair("islivebooking", "eVar143")
        internal val brazeDeviceIdDimension = Pair("brazeDeviceId", "")
        private val productTypeDimension = Pair("productType", "")
        val countryDimension = Pair("country", "eVar145")
        val destinationDimension = Pair("destination", "eVar146")
        private val deviceNameDimension = Pair("deviceNameSpecific", "eVar147")
        private val applicationIdDimension = Pair("applicationID", "eVar148")
        private val firstSessionsDateDimension = Pair("firstSessionsDate", "")
        private val languageDimension = Pair("language", "")
        private val gaIdDimension = Pair("GA_ID", "eVar132")

        // dateDimensions
        internal val returnDateDimension = Pair("returnDate", "eVar134")

        /** Formats  */

        internal val simpleDateFormat = TuiDateFormat.FORMAT_SIMPLE_DATE
        private val dateFormat: TuiDateFormat = TuiDateFormat.FORMAT_DATE
    }
}
