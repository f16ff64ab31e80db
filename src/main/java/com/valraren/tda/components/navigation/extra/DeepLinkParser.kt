/*
 * Turns a deep-link Uri into typed values: two flags, the holiday form type, and a
 * ZendeRaResultExtras bundle for search results. Single-valued fields go through readParam, which
 * fetches raw text through generic.reader and converts it to the requested type. List fields come
 * from queryReader on the Uri's string form. The generic.strict flag, read on every call, decides
 * whether bad or missing input throws or becomes null.
 */
package com.valraren.tda.components.navigation.extra

import android.net.Uri
import com.valraren.tda.components.search.recentsearches.extras.ZendeRaResultExtras
import com.valraren.tda.core.routes.factory.DeepLinkHelper
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType
import convert.NumberUtils
import java.util.Objects

class DeepLinkParser(
    private val generic: DeepLinkParams
){

    private val queryReader: RouteFactory = DeepLinkHelper

    /**
     * The flag is true when the key is absent or "null". toBoolean gives true only for "true" in
     * any case, so "1" gives false rather than an error.
     */
    fun isDeepLink(uri: Uri?): Boolean = readParam<Boolean>(uri, "deepLink") ?: true

    fun hasTrips(uri: Uri?): Boolean = readParam<Boolean>(uri, "trips") ?: false

    /**
     * In strict mode a missing key throws; a literal "null" passes that check and falls back to
     * SEARCH.
     */
    fun getHolidayFormType(uri: Uri?): String =  readParam<String>(uri, "holiday_form_type", required = true) ?: HolidayFormType.SEARCH.toString()

    fun parseSearchResultExtras(uri: Uri?): ZendeRaResultExtras {
        val numOfResults = NumberUtils.orZero(readParam<Int>(uri, "holiday_search_num_of_results"))
        val from = queryReader.splitParams(uri.toString(), "from[]").filterNotNull()
        val to = queryReader.splitParams(uri.toString(), "to[]").filterNotNull()
        val toNames = queryReader.splitParams(uri.toString(), "toNames[]").filterNotNull()
        val departureDate = readParam<String>(uri, "departureDate")
        val flexible = readParam<String>(uri, "flexible")
        val duration = readParam<String>(uri, "duration")
        val numberOfAdults = NumberUtils.orZero(readParam<Int>(uri, "numberOfAdults"))
        val numberOfChildren = NumberUtils.orZero(readParam<Int>(uri, "numberOfChildren"))
        val ids = queryReader.parseList(uri.toString()).filterNotNull()
        val sortId: String? = readParam<String>(uri, "sortId")
        val filters = queryReader.splitParams(uri.toString(), "filters[]").filterNotNull()
        val searchId = readParam<String>(uri, "search")
        // The arguments are positional, so their order must match the ZendeRaResultExtras
        // constructor.
        return ZendeRaResultExtras(
            numOfResults,
             from,
             to,
             toNames,
             departureDate,
             flexible,
             duration,
             numberOfAdults,
             numberOfChildren,
             ids,
             sortId,
             filters,
             searchId
        )
    }

    // Reads a query parameter and converts it to T; in strict mode failures throw, otherwise they yield null.
    private inline fun <reified T : Any> readParam(uri: Uri?, key: String, required: Boolean = false): T? {
        val value = generic.reader.getQueryParam(uri, key)
        val strict = generic.strict
        // requireNonNull throws NullPointerException, which the IllegalArgumentException catch
        // below does not intercept.
        if (required && strict) {
            Objects.requireNonNull(value, "Could not find query parameter with key '$key'")
        }
        // A literal "null" is treated as absent, so "sortId=null" yields null rather than that
        // text.
        if (value == null || value == "null") return null
        return try {
            when (T::class) {
                String::class -> value as? T
                // A bad number such as "2.5" for an Int throws NumberFormatException, a subclass
                // of IllegalArgumentException, so the catch turns it into null outside strict
                // mode.
                Int::class -> value.toInt() as? T
                Long::class -> value.toLong() as? T
                Boolean::class -> value.toBoolean() as? T
                Double::class -> value.toDouble() as? T
                Float::class -> value.toFloat() as? T
                else -> {
                    // Outside strict mode, a type with no branch here yields null.
                    if (strict) {
                        throw UnsupportedOperationException("Type '${T::class.java.simpleName}' not supported")
                    }
                    null
                }
            }
        } catch (e: IllegalArgumentException) {
            if (strict) {
                throw IllegalArgumentException("Param '$key' with value '$value' is not of expected type ${T::class.java}")
            }
            null
        }
    }

}
