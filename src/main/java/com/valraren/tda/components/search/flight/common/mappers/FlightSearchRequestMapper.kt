/*
 * Builds the network request for a flight search from the form's airports, dates and passengers.
 * Party size comes from the passenger list, or from configuration defaults when the list is empty.
 * Airport codes and dates become strings, with an empty string when a value is missing.
 */
package com.valraren.tda.components.search.flight.common.mappers

import com.valraren.network.models.request.search.flight.FlightSearchRequestData
import com.valraren.tda.components.search.flight.common.models.AirportViewModel
import com.valraren.tda.components.search.flight.common.models.FlightSearchConfigurationDefaultsModel
import com.valraren.tda.components.search.pax.model.PaxPassengerModel
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat
import app.search.pax.countAdults
import app.search.pax.countChildren
import app.search.pax.countInfants
import app.search.pax.getChildAndInfantAges
import java.util.Date

class FlightSearchRequestMapper(internal val dateUtils: DateUtils) {

    fun map(
        airportFrom: AirportViewModel?,
        airportTo: AirportViewModel?,
        dateFrom: Date?,
        isOneWay: Boolean,
        arrivalDate: Date?,
        passengers: List<PaxPassengerModel>,
        searchConfigurationDefaultsModel: FlightSearchConfigurationDefaultsModel?,
    ): FlightSearchRequestData {
        // Defaults apply only when no passengers were chosen and defaults exist. For example, an
        // empty list with defaults of 2 and 1 gives a party of (2, 1). An empty list without
        // defaults gives (0, 0).
        val party = if (passengers.isEmpty() && searchConfigurationDefaultsModel != null) {
            searchConfigurationDefaultsModel.adults to searchConfigurationDefaultsModel.nonAdults
        } else {
            val adults = passengers.countAdults()
            val nonAdults = passengers.countChildren() + passengers.countInfants()
            adults to nonAdults
        }
        val airportFromCode = airportFrom?.airportId.orEmpty()
        val airportToCode = airportTo?.airportId.orEmpty()
        val formattedDepartureDate = dateUtils.formatWithPattern(dateFrom, TuiDateFormat.FORMAT_DATE).orEmpty()
        // For one-way trips, null is passed in place of the arrival date, and orEmpty turns a null
        // formatting result into an empty string.
        val formattedArrivalDate = dateUtils.formatWithPattern(
            arrivalDate.takeUnless { isOneWay },
            TuiDateFormat.FORMAT_DATE
        ).orEmpty()
        // isFlexible is fixed to false here. childrenAges always comes from the passenger list,
        // even when the party counts came from the defaults.
        return FlightSearchRequestData(
            from = airportFromCode,
            to = airportToCode,
            departureDate = formattedDepartureDate,
            returnDate = formattedArrivalDate,
            isOneWay = isOneWay,
            isFlexible = false,
            numberOfAdults = party.first,
            numberOfChildren = party.second,
            childrenAges = passengers.getChildAndInfantAges()
        )
    }
}
