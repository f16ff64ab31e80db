/*
 * Builds a flight-search deep link from the latest saved search form and the configuration
 * defaults. It starts from the configured base URL, passed through the route formatter, and then
 * appends route, date, trip-type and passenger query parameters. Passenger counts and ages come
 * from the entity's passenger list through shared count helpers and PassengerAgeFormatter.
 */
package com.valraren.tda.components.search.flight.common.mappers

import android.net.Uri
import com.valraren.tda.components.search.flight.common.models.FlightSearchConfigurationModel
import com.valraren.tda.components.search.pax.model.PaxPassengerModel
import com.valraren.tda.core.routes.iab.IabUrlFormatter
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchLatestFormEntity
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat
import app.search.pax.countAdults
import app.search.pax.countChildren
import app.search.pax.countInfants
import app.format.UtmContentBuilder

internal class FlightSearchDeepLinkMapper(
    private val deepLinkRouter: IabUrlFormatter,
    private val dateHelper: DateUtils
) : FlightSearchUrlMapper {

    /**
     * Holds the singleton formatter so the three age lookups below read as member calls.
     */
    private val passengerAgeFormatter = PassengerAgeFormatter
    override fun toDeepLink(
        flightSearchEntity: FlightSearchLatestFormEntity,
        flightSearchConfigurationModel: FlightSearchConfigurationModel
    ): String {
        // Without configuration defaults there is no base URL, so the method returns an empty
        // string instead of a partial link.
        val flightSearchConfigurationDefaults = flightSearchConfigurationModel.defaultValues ?: return ""
        val contentSource = UtmContentBuilder.buildUtmContent(true, 1)
        // The formatter receives the built content value and the base URL, and its result is
        // parsed and opened for query building.
        return with(Uri.parse(deepLinkRouter.formatAuthCookie(contentSource,
            flightSearchConfigurationDefaults.baseDeepLinkUrl)).buildUpon()) {
            // Because this is a HashMap, the parameters are appended in hash order, not in the
            // order of the put calls below.
            val queryParameters = HashMap<String, String>()
            // A null passenger list is treated as empty, so the counts are zero and no minor
            // parameters are added.
            val list = flightSearchEntity.passengerList ?: emptyList()
            val children = list.countChildren()
            val infants = list.countInfants()
            with(queryParameters) {
                put("flyingFrom[]", flightSearchEntity.flightFrom?.airportId.orEmpty())
                put("flyingTo[]", flightSearchEntity.flightTo?.airportId.orEmpty())
                put(
                    "depDate", dateHelper.formatWithPattern(
                        flightSearchEntity.dateFrom,
                        TuiDateFormat.FORMAT_DATE
                    ).orEmpty()
                )
                // Only round trips get a returnDate, and isOneWay always states the trip type
                // explicitly.
                if (!flightSearchEntity.oneWay) {
                    put(
                        "returnDate", dateHelper.formatWithPattern(
                            flightSearchEntity.dateTo,
                            TuiDateFormat.FORMAT_DATE
                        ).orEmpty()
                    )
                }
                put("isOneWay", flightSearchEntity.oneWay.toString())
                put("isFlexible", "Y")
                put("adults", list.countAdults().toString())
                // Minor parameters appear only when a child or an infant is present. For example,
                // with one child aged 5 and one infant aged 1, children is 1, childAge is "1,5",
                // infants is 1 and infantAge is "1".
                if (children != 0 || infants != 0) {
                    put("children", children.toString())

                    val childrenAges = ArrayList<String>()
                    val infantAges = passengerAgeFormatter.formatAges(list, PaxPassengerModel.Type.INFANT)
                    val ageMinors = passengerAgeFormatter.formatAges(list, PaxPassengerModel.Type.CHILD)

                    // Infant ages go first, and empty groups are skipped so childAge never gets a
                    // stray comma.
                    if (infantAges.isNotEmpty()) childrenAges.add(infantAges)
                    if (ageMinors.isNotEmpty()) childrenAges.add(ageMinors)
                    put("childAge", childrenAges.joinToString(","))
                    if (infants != 0) {
                        put("infants", infants.toString())
                        put("infantAge", passengerAgeFormatter.formatAges(list, PaxPassengerModel.Type.INFANT))
                    }
                }
            }
            // appendQueryParameter encodes each key and value, including the brackets in
            // flyingFrom[] and flyingTo[].
            queryParameters.forEach { (key, value) ->
                appendQueryParameter(key, value)
            }
            build().toString()
        }
    }
}
