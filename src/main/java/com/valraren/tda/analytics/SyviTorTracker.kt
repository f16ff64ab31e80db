/*
 * Builds one screen-view analytics event enriched with booking data and hands it to the inherited
 * trackScreenView. trackBooking first fills an EventParams.Builder with session identifiers,
 * expiry date, device id and customer account id. Only for a non-null booking does it add dates,
 * destinations, products, ancillaries, airports, rooms, carriers, trip status, passenger count,
 * duration and user type. Many values go both into propertiesByName and into propertiesByVar, and
 * missing data becomes an empty string, "Unknown", 0 or -1 rather than being left out.
 */
package com.valraren.tda.analytics

import appcontext.ContextProvider
import appcontext.LocaleProvider
import app.di4.SessionRepository
import tracking.metadata.MetadataIds
import braze.BrazeSdkWrapper
import com.valraren.core.resources.StringProvider
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.auth.BookingIdentifierRepository
import com.valraren.tda.data.models.booking.BookingType
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper
import com.valraren.tda.dataingestion.analytics.EventParams
import com.valraren.utils.date.DateUtils
import java.util.Calendar

class SyviTorTracker(
    private val topContextProvider: ContextProvider,
    private val stringProvider: StringProvider,
    private val tripContextProvider: SessionRepository,
    private val dateHelper: DateUtils,
    private val localeProvider: LocaleProvider,
    private val deviceIdProvider: BrazeSdkWrapper,
    private val authRepository: BookingIdentifierRepository,
    private val customerAccountProvider: MetadataIds,
) : AnalyticsHelper() {

    private val userTypeProvider = AuthManagerImpl

    /**
     * Drops empty strings and joins the rest with "|", so ["A", "", "B"] gives "A|B"; an empty
     * list, or one holding only empty strings, gives "".
     */
    fun joinNonEmpty(values: List<String>): String =
        if (values.isEmpty()) {
            ""
        } else {
            values.filter { it.isNotEmpty() }.joinToString("|")
        }

    /**
     * Shared ("", "") fallback, also used for the accommodation and airport pairs when those lists
     * are null or empty.
     */
    private val emptyDestinationPair = Pair("", "")

    /**
     * Tracks booking information for analytics
     */
    fun trackBooking(booking: Booking?, screenName: String) {
        val session = authRepository.getCurrentBooking()
        // With no current session the map is empty and the later booking reference lookup yields
        // null; the "bookingReference" key holds the session's reservationCode, while "gardaNo"
        // holds its bookingReference.
        val identifierMap = session?.let {
            mapOf(
                "gardaNo" to it.bookingReference,
                "bookingReference" to it.reservationCode
            )
        } ?: emptyMap()

        val eventBuilder = EventParams.Builder(
            context = topContextProvider.getContext(),
            params = identifierMap
        )

        // The same expiry date is set again inside the booking branch, so a null booking still
        // gets it here.
        eventBuilder.setFirstAttemptDate(tripContextProvider.getExpiryDate())

        val brazeId = deviceIdProvider.getDeviceId()
        eventBuilder.putProperty(EventParams.brazeDeviceIdDimension, brazeId)
        eventBuilder.propertiesByName["customerAccountId"] =
            customerAccountProvider.sessionId

        // Without a booking the event carries only the identifiers, expiry date, device id and
        // customer account id set above.
        if (booking != null) {
            // Track booking reference number
            val bookingRefAdobe = identifierMap["bookingReference"]
            eventBuilder.putProperty(EventParams.bookingReferenceDimension, bookingRefAdobe)

            // Track dates
            val startDate = booking.startDate
            eventBuilder.putDate(EventParams.departureDateDimension, startDate)

            // prop14 receives the start date as text in EventParams.simpleDateFormat, next to the
            // date dimension set by putDate.
            val startAdobe = eventBuilder.formatDate(startDate, EventParams.simpleDateFormat)
            eventBuilder.propertiesByVar["prop14"] = startAdobe

            val endDate = booking.endDate
            eventBuilder.putDate(EventParams.returnDateDimension, endDate)

            // Track destination info, only when the booking has destinations
            val destInfo = booking.destinations?.takeIf { it.isNotEmpty() }?.let { dests ->
                val names = dests
                    .flatMap { it.destinationInfos.orEmpty() }
                    .mapNotNull { it.name }

                // Regions come from two nested nullable lists, each treated as empty when null;
                // unnamed destinations and regions are skipped.
                val regions = dests
                    .flatMap { it.destinationRegions.orEmpty() }
                    .flatMap { it.regionInfo.orEmpty() }
                    .mapNotNull { it.name }

                Pair(joinNonEmpty(names), joinNonEmpty(regions))
            }

            if (destInfo != null) {
                // The joined destination-info names go to the country dimension and the joined
                // region names to the destination dimension; with no destinations neither property
                // is set.
                val (destCountry, destName) = destInfo
                eventBuilder.putProperty(EventParams.countryDimension, destCountry)
                eventBuilder.putProperty(EventParams.destinationDimension, destName)
            }

            // Track product details
            val productDetails = booking.productDetails
            if (productDetails != null) {
                // Process accommodations
                val accInfo = productDetails.accommodations?.takeIf { it.isNotEmpty() }?.let { acc ->
                    val gtm = acc.mapNotNull { it.serviceId }.joinToString("|")
                    // Unlike the GTM string, which drops null ids, this keeps one segment per
                    // hotel: subtype "hotel" or "cruise" (matched case-insensitively in the
                    // current locale) adds an H or C prefix, other subtypes keep the bare id, and
                    // a null id stays an empty segment. Example: "12" hotel, null, "7" cruise give
                    // GTM "12|7" and Adobe "H12||C7".
                    val adobe = acc.joinToString("|") { hotel ->
                        val baseId = hotel.serviceId ?: ""
                        val subType = hotel.productSubType.orEmpty()
                        if (baseId.isEmpty()) baseId else when (subType.lowercase(localeProvider.currentLocale())) {
                            "hotel" -> "H$baseId"
                            "cruise" -> "C$baseId"
                            else -> baseId
                        }
                    }
                    Pair(gtm, adobe)
                } ?: emptyDestinationPair

                val (accGtm, accAdobe) = accInfo
                eventBuilder.propertiesByName[EventParams.hotelDimension.first] = accGtm
                eventBuilder.propertiesByVar[EventParams.hotelDimension.second] = accAdobe
                eventBuilder.propertiesByVar["prop13"] = accAdobe

                // Process ancillary items
                val extrasStr = productDetails.extras?.joinToString("|") {
                    "${it.productType}:${
                        stringProvider.getString(
                            it.productName ?: ""
                        )
                    }"
                } ?: ""

                // Each extra or insurance becomes productType:localized name, joined by "|"; a
                // null extra name is looked up as an empty string, and a null list gives "".
                val insuranceStr = productDetails.insurances?.joinToString("|") {
                    "${it.productType}:${stringProvider.getString(it.productName)}"
                } ?: ""

                // Combining through joinNonEmpty avoids a stray "|" when only one part is present,
                // so "" and "INS:Cover" give "INS:Cover".
                val bookedAnc = joinNonEmpty(listOf(extrasStr, insuranceStr))
                eventBuilder.putProperty(EventParams.bookedAncillaryDimension, bookedAnc)
                eventBuilder.propertiesByVar["prop25"] = bookedAnc

                // Process airports
                val airportInfo = productDetails.transports?.takeIf { it.isNotEmpty() }?.let { xports ->
                    val gtmDep = xports.map { it.departureAirportCode }
                    val gtmArr = xports.map { it.arrivalAirportCode }
                    Pair(joinNonEmpty(gtmDep), joinNonEmpty(gtmArr))
                } ?: emptyDestinationPair

                val (depGtm, arrGtm) = airportInfo
                // Adobe airport properties use only the first transport, while the GTM ones above
                // list every transport; with no transports both are empty.
                val primaryTransport = productDetails.transports?.firstOrNull()
                val depAdobe = primaryTransport?.departureAirportCode.orEmpty()
                val arrAdobe = primaryTransport?.arrivalAirportCode.orEmpty()

                eventBuilder.propertiesByName[EventParams.departureAirportDimension.first] = depGtm
                eventBuilder.propertiesByVar[EventParams.departureAirportDimension.second] = depAdobe
                eventBuilder.propertiesByVar["prop12"] = depAdobe

                eventBuilder.propertiesByName[EventParams.arrivalAirportDimension.first] = arrGtm
                eventBuilder.propertiesByVar[EventParams.arrivalAirportDimension.second] = arrAdobe

                // Process room details
                val roomTypes =
                    productDetails.accommodations?.takeIf { it.isNotEmpty() }?.let { accs ->
                        val all = accs
                            .flatMap { a -> a.rooms.orEmpty().mapNotNull { r -> r.name } }
                        // Room names from all accommodations are flattened into one list; unnamed
                        // rooms are skipped.
                        joinNonEmpty(all)
                    } ?: ""
                eventBuilder.propertiesByName["roomType"] = roomTypes

                // Process carrier codes
                val carriers = productDetails.transports?.takeIf { it.isNotEmpty() }?.let { xp ->
                    xp.flatMap { t ->
                        (t.flightDetails?.flightLegs).orEmpty().map { it.carrierCode }
                    }.let(::joinNonEmpty)
                } ?: ""

                // Holds the carrier codes of every flight leg of every transport; transports
                // without flight details or legs contribute nothing.
                eventBuilder.propertiesByName["flightCarrier"] = carriers
            }

            // Track holiday status
            val now = Calendar.getInstance().time
            val startBooking = booking.startDate
            val endBooking = booking.endDate

            // Compares now with the booking window: before start gives PreDeparture, from start
            // until end OnHoliday, from end onward OnReturn, and either date missing gives
            // Unknown. Example: start day 10, end day 17, now day 12 gives OnHoliday.
            val status = if (startBooking != null && endBooking != null) {
                when {
                    now.before(startBooking) -> "PreDeparture"
                    now.before(endBooking) -> "OnHoliday"
                    else -> "OnReturn"
                }
            } else {
                "Unknown"
            }

            eventBuilder.putProperty(EventParams.holidayStatusDimension, status)

            val nowActive = Calendar.getInstance().time
            val endActive = booking.endDate
            // The value is 1 only while now is before the end date; a past or missing end gives 0.
            // The clock is read again here, so it can differ slightly from the status check.
            val liveBookingVal = if (endActive != null) {
                if (nowActive.before(endActive)) 1 else 0
            } else {
                0
            }

            eventBuilder.putProperty(EventParams.liveBookingDimension, liveBookingVal)

            eventBuilder.setFirstAttemptDate(tripContextProvider.getExpiryDate())

            // Track booking type
            val bookingType = BookingType.fromString(booking.bookingType).name
            // Stores the name of the enum constant that BookingType.fromString returns for the raw
            // booking type string.
            eventBuilder.propertiesByName["bookingType"] = bookingType

            // Track passenger count
            val paxCount = booking.passengers?.takeIf { it.isNotEmpty() }?.size ?: -1
            // A null or an empty passenger list both give -1, so 0 is never sent.
            eventBuilder.propertiesByName["numberOfPassengers"] = paxCount

            // Track booking duration
            val startDur = booking.startDate
            val endDur = booking.endDate
            // The day count comes from DateUtils.daysBetween; -1 marks a missing start or end
            // date.
            val durationDays = if (startDur != null && endDur != null) {
                dateHelper.daysBetween(startDur, endDur)
            } else {
                -1
            }
            eventBuilder.propertiesByName["duration"] = durationDays

            // Track user type
            val userType = userTypeProvider.getName()
            eventBuilder.propertiesByName["userType"] = userType
        }

        // Track the screen view with all collected data
        trackScreenView(screenName, eventBuilder.build(), screenName)
    }
}
