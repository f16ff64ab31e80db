/*
 * Builds an ExcursionsFragmentExtras from the query parameters of a deep link Uri. Every lookup
 * goes through generic.reader.getQueryParam by way of three typed helpers for strings, booleans
 * and doubles. Each helper treats a missing parameter and a literal "null" value the same way, as
 * absent. Boolean flags then default to false, pipe-separated values become lists, and coordinates
 * exist only when both latitude and longitude are read as numbers. The generic object supplies the
 * reader, the strict flag that decides whether a malformed number throws, and the booking
 * reference lookup.
 */
package com.valraren.tda.components.navigation.extra

import android.net.Uri

import androidx.compose.runtime.internal.StabilityInferred

import com.valraren.tda.landetec.location.Coordinates
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras

@StabilityInferred(parameters = 0)
class ExcursionsUriParser(val generic: DeepLinkParams) {
    /**
     * Each field is read on its own with a separate query lookup, so one absent parameter never
     * affects the others. bookingRef is the only value taken from generic instead of this class.
     * orEmpty turns an absent items parameter into an empty list, matching filters, which is
     * already non-null.
     */
    fun parseExtras(deepLinkUri: Uri?) = ExcursionsFragmentExtras(
        hotelId = getHotelId(deepLinkUri),
        hotelName = getHotelName(deepLinkUri),
        fromDate = getFromDate(deepLinkUri),
        toDate = getToDate(deepLinkUri),
        bookingRef = generic.getBookingRef(deepLinkUri),
        excursionId = getExcursionId(deepLinkUri),
        action = getAction(deepLinkUri),
        result = getResult(deepLinkUri),
        clientRef = getClientRef(deepLinkUri),
        experienceId = getExperienceId(deepLinkUri),
        experienceTitle = getExperienceTitle(deepLinkUri),
        experienceDate = getExperienceDate(deepLinkUri),
        email = getEmail(deepLinkUri),
        experienceProvider = getExperienceProvider(deepLinkUri),
        orderUuid = getOrderUuid(deepLinkUri),
        cityId = getCityId(deepLinkUri),
        venueId = getVenueId(deepLinkUri),
        coordinates = getCoordinates(deepLinkUri),
        pickupId = getPickUpPoint(deepLinkUri),
        fromExcursionSearchForm = getFromExcursionSearchForm(deepLinkUri),
        fromPrideVo = getFromPrideVo(deepLinkUri),
        items = getItems(deepLinkUri).orEmpty(),
        location = getLocation(deepLinkUri),
        campaign = getCampaign(deepLinkUri),
        categoryId = getCategoryId(deepLinkUri),
        filters = getFilters(deepLinkUri),
        promo = getPromo(deepLinkUri),
        text = getText(deepLinkUri),
        categoryIn = getCategoryIn(deepLinkUri),
        currencyCode = getCurrencyCode(deepLinkUri),
        currencySymbol = getCurrencySymbol(deepLinkUri),
        fromShortlist = getFromShortlist(deepLinkUri),
        countryId = getCountryId(deepLinkUri)
    )

    private fun getHotelId(deepLinkUri: Uri?): String? =
        getStringParam(deepLinkUri, "hotelId")

    private fun getHotelName(deepLinkUri: Uri?): String? =
        getStringParam(deepLinkUri, "hotelName")

    private fun getFromDate(deepLinkUri: Uri?): String? =
        getStringParam(deepLinkUri, "fromDate")

    private fun getToDate(deepLinkUri: Uri?): String? =
        getStringParam(deepLinkUri, "toDate")

    fun getExcursionId(deepLinkUri: Uri?): String? =
        getStringParam(deepLinkUri, "excursionId")

    fun getAction(deepLinkUri: Uri?): String? =
        getStringParam(deepLinkUri, "action")

    /**
     * String.toBoolean yields true only for "true" in any letter case. So "TRUE" gives true, while
     * "1", "yes" or a missing parameter all give false.
     */
    fun getResult(deepLinkUri: Uri?): Boolean =
        getBooleanParam(deepLinkUri, "result") ?: false

    fun getClientRef(deepLinkUri: Uri?): String? =
        getStringParam(deepLinkUri, "client_ref")

    fun getExperienceId(deepLinkUri: Uri?): String? =
        getStringParam(deepLinkUri, "experience_id")

    fun getExperienceTitle(deepLinkUri: Uri?): String? =
        getStringParam(deepLinkUri, "experience_title")

    fun getExperienceDate(deepLinkUri: Uri?): String? =
        getStringParam(deepLinkUri, "experience_date")

    fun getEmail(deepLinkUri: Uri?): String? =
        getStringParam(deepLinkUri, "email")

    fun getExperienceProvider(deepLinkUri: Uri?): String? =
        getStringParam(deepLinkUri, "experience_provider")

    fun getOrderUuid(deepLinkUri: Uri?): String? =
        getStringParam(deepLinkUri, "orderUuid")

    private fun getCityId(deepLinkUri: Uri?): String? =
        getStringParam(deepLinkUri, "cityId")

    private fun getVenueId(deepLinkUri: Uri?): String? =
        getStringParam(deepLinkUri, "venueId")

    /**
     * Both values are required: latitude=51.5 without longitude yields null rather than a
     * half-filled Coordinates. In strict mode an unparseable latitude throws from getDoubleParam
     * before this check is reached.
     */
    fun getCoordinates(deepLinkUri: Uri?): Coordinates? {
        val lat = getDoubleParam(deepLinkUri, "latitude")
        val lng = getDoubleParam(deepLinkUri, "longitude")

        return if (lat != null && lng != null) {
            return Coordinates(lat, lng)
        } else {
            null
        }
    }

    private fun getPickUpPoint(deepLinkUri: Uri?): String? =
        getStringParam(deepLinkUri, "pick_up")


    /**
     * This never fails on bad input, because any value other than a case-insensitive "true"
     * becomes false rather than null. Callers' "?: false" therefore only covers a missing
     * parameter or a literal "null".
     */
    private fun getBooleanParam(deepLinkUri: Uri?, parameterName: String): Boolean? {
        return when (val param = generic.reader.getQueryParam(deepLinkUri, parameterName)) {
            null, "null" -> null
            else -> param.toBoolean()
        }
    }

    private fun getDoubleParam(deepLinkUri: Uri?, parameterName: String): Double? {
        return when (val param = generic.reader.getQueryParam(deepLinkUri, parameterName)) {
            null, "null" -> null
            else -> {
                try {
                    param.toDouble()
                } catch (e: IllegalArgumentException) {
                    if (generic.strict) throw IllegalArgumentException(
                        "Param '$parameterName' with value '$param' is not of expected type ${Double::class.javaObjectType}"
                    )
                    // This is only reached in lenient mode; in strict mode the throw above has
                    // already left the method.
                    null
                }
            }
        }
    }

    // A literal "null" query value is treated the same as a missing parameter.
    private fun getStringParam(deepLinkUri: Uri?, parameterName: String): String? {
        return when (val param = generic.reader.getQueryParam(deepLinkUri, parameterName)) {
            null, "null" -> null
            else -> param
        }
    }

    private fun getFromExcursionSearchForm(deepLinkUri: Uri?): Boolean {
        return getBooleanParam(deepLinkUri, "from_excursion_search_form") ?: false
    }

    /**
     * The flag is read from the "from_holiday_details" key, and, like the other flags, it is false
     * unless that value is "true".
     */
    private fun getFromPrideVo(deepLinkUri: Uri?): Boolean {
        return getBooleanParam(deepLinkUri, "from_holiday_details") ?: false
    }

    /**
     * Splits on "|", so items=a|b gives ["a", "b"]. An empty value gives a single empty string,
     * not an empty list. The result is nullable when the parameter is absent, and parseExtras maps
     * that null to an empty list.
     */
    fun getItems(deepLinkUri: Uri?): List<String>? {
        return getStringParam(deepLinkUri, "items")?.split("|")
    }

    private fun getLocation(deepLinkUri: Uri?): String? =
        getStringParam(deepLinkUri, "location")

    private fun getCampaign(deepLinkUri: Uri?): String? =
        getStringParam(deepLinkUri, "campaign")

    private fun getCategoryId(deepLinkUri: Uri?): String? =
        getStringParam(deepLinkUri, "categoryId")

    /**
     * The key includes the literal brackets, so a plain "filters" parameter is not read. Unlike
     * getItems, an absent parameter gives an empty list here rather than null.
     */
    private fun getFilters(deepLinkUri: Uri?): List<String> =
        getStringParam(deepLinkUri, "filters[]")?.split("|").orEmpty()

    fun getPromo(deepLinkUri: Uri?): String? =
        getStringParam(deepLinkUri, "promo")

    private fun getText(deepLinkUri: Uri?): String? =
        getStringParam(deepLinkUri, "text")

    private fun getCategoryIn(deepLinkUri: Uri?): String? =
        getStringParam(deepLinkUri, "category_in")

    private fun getCurrencyCode(deepLinkUri: Uri?): String? =
        getStringParam(deepLinkUri, "currency_code")

    private fun getCurrencySymbol(deepLinkUri: Uri?): String? =
        getStringParam(deepLinkUri, "currency_symbol")

    private fun getFromShortlist(deepLinkUri: Uri?): Boolean {
        return getBooleanParam(deepLinkUri, "from_shortlist") ?: false
    }

    private fun getCountryId(deepLinkUri: Uri?): String? =
        getStringParam(deepLinkUri, "countryId")
}
