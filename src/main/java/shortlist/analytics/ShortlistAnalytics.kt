/*
 * Sends shortlist analytics two ways. Add and remove go to Braze as events carrying brand and
 * market attributes. The tap and view methods use the inherited AnalyticsHelper. Each of those
 * assigns a fresh contextData map before calling trackEvent, so values from an earlier call are
 * replaced rather than merged.
 */
package shortlist.analytics

import com.valraren.core.market.MarketConfig
import com.valraren.tda.components.shortlist.models.ShortlistStatus
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents.MoreAnalyticsEvents
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat
import com.valraren.utils.DeviceInfo
import braze.BrazeUserAttributes

class ShortlistAnalytics(
    val systemUtils: DeviceInfo,
    val dateHelper: DateUtils,
    val marketProvider: MarketConfig,
    val brazePushUtils: BrazeUserAttributes
) : AnalyticsHelper() {

    fun trackAddToShortlist(packageId: String, departureDate: Long) {
        // The departure millis become a Date and are formatted with FORMAT_DATE, so Braze receives
        // a date string instead of a raw number.
        val businessDate = dateHelper.formatWithPattern(
            dateHelper.fromMillis(departureDate),
            TuiDateFormat.FORMAT_DATE
        )
        val args = mapOf(
            "PackageID" to packageId,
            "Departure_Date" to businessDate,
            "TDA_Brand" to marketProvider.getBrand(),
            "TDA_Market" to marketProvider.getMarket().name
        )
        brazePushUtils.logEvent(EVENT_SHORTLIST_ADD, args)
    }

    fun trackRemoveFromShortlist(packageIds: List<String>) {
        val maxRequestBody = 253
        // The list is capped at 253 ids. For example, 300 ids send only the first 253, and Count
        // reports 253.
        val truncatedIds = packageIds.take(maxRequestBody)
        val defaultArgs = mapOf(
            "TDA_Brand" to marketProvider.getBrand(),
            "TDA_Market" to marketProvider.getMarket().name,
            "Count" to truncatedIds.size.toString()
        )

        // Keys are zero-based, so three ids give PackageID0, PackageID1 and PackageID2, which
        // never clash with the brand, market or count keys.
        val packageIdArgs = truncatedIds.mapIndexed { index, id ->
            "PackageID$index" to id
        }

        val finalArgs = if (defaultArgs.isEmpty()) {
            packageIdArgs.toMap()
        } else {
            defaultArgs + packageIdArgs
        }

        brazePushUtils.logEvent(EVENT_SHORTLIST_DELETE, finalArgs)
    }

    fun trackHolidaySaveTap(holidayId: String, value: Boolean) {
        // map holiday in arg
        val mappedHoliday = systemUtils.getLocalizedLabel(holidayId)
        // The boolean becomes "selected" or "unselected" for the saveMapResultsTap entry.
        val trackedValue = if (value) "selected" else "unselected"
        contextData = hashMapOf(
            "holidaySaved" to mappedHoliday,
            "saveMapResultsTap" to trackedValue
        )
        trackEvent(MoreAnalyticsEvents.tapMapResultsShortlist)
    }

    fun trackSaveCarouselTap(holidayId: String, eventCarouselDescription: String) {
        // The holiday id is turned into a label by DeviceInfo before tracking, the same way as in
        // the other tap methods.
        val mappedHoliday = systemUtils.getLocalizedLabel(holidayId)

        contextData = hashMapOf(
            "saveCarouselTap" to eventCarouselDescription,
            "holidaySaved" to mappedHoliday
        )
        trackEvent(MoreAnalyticsEvents.tapCarouselShortlist)
    }

    fun trackHolidayShortlisted(holidayId: String, shortlistedValue: String) {
        val mappedHoliday = systemUtils.getLocalizedLabel(holidayId)
        contextData = hashMapOf(
            "holidaySaved" to mappedHoliday,
            "holidayShortlisted" to shortlistedValue
        )

        trackEvent(MoreAnalyticsEvents.holidayShortlist)
    }

    fun trackSaveSnackBarView() {
        // This event has no holiday argument, so it sends one fixed context entry.
        contextData = hashMapOf("holidaySavedSnackBar" to "holiday_saved_view")
        trackEvent(MoreAnalyticsEvents.holidaySavedView)
    }


    /**
     * VALID maps to "valid", INVALID_DATE to "expired" and EXPIRED to "not_available". Any other
     * id yields an empty string instead of failing.
     */
    fun shortlistStatusLabel(status: Int): String {
        return when (status) {
            ShortlistStatus.VALID.statusId -> "valid"
            ShortlistStatus.INVALID_DATE.statusId -> "expired"
            ShortlistStatus.EXPIRED.statusId -> "not_available"
            else -> ""
        }
    }

    private companion object {
        private const val EVENT_SHORTLIST_ADD = "tda_shortlist_add"
        private const val EVENT_SHORTLIST_DELETE = "tda_shortlist_delete"
    }
}
