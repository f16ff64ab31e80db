package telnenia

import app.search.pax.addAdult
import app.search.pax.addPassengerByAge
import app.zendera.SearchDependencies
import com.valraren.network.models.response.search.recent.FlightRecentSearch
import com.valraren.tda.components.search.flight.common.models.AirportViewModel
import com.valraren.tda.components.search.pax.model.PaxPassengerModel
import com.valraren.tda.components.search.pax.model.flightToConfiguration
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchLatestFormEntity
import com.valraren.utils.date.TuiDateFormat
import java.util.Date

/**
 * Fills the stored flight search [form] with the airports, dates and passengers of [recentSearch],
 * so the recent search can run again. With [isEdit] the dates are cleared, so they are picked anew.
 * The form is changed in place and the same instance is returned.
 */
fun SearchDependencies.createLatestForm(
    recentSearch: FlightRecentSearch,
    form: FlightSearchLatestFormEntity,
    isEdit: Boolean
): FlightSearchLatestFormEntity {
    val defaultConfig = form.defaultConfigurations.flightToConfiguration()
    val newDates: Pair<Date?, Date?> =
        if (isEdit) {
            Pair(null, null)
        } else {
            Pair(
                dateHelper.parseDate(recentSearch.departureDate, TuiDateFormat.FORMAT_DATE),
                recentSearch.returnDate?.let { dateHelper.parseDate(it, TuiDateFormat.FORMAT_DATE) }
            )
        }
    val flightFrom = AirportViewModel(
        0,
        recentSearch.departureAirportCode,
        recentSearch.departureAirportName,
        "",
        true,
        "",
        ""
    )
    val flightTo = AirportViewModel(
        0,
        recentSearch.destinationAirportCode,
        recentSearch.destinationAirportName,
        "",
        true,
        "",
        ""
    )
    // Adults are added before children. A non-positive numberOfAdults adds none, and a null
    // childrenAges adds no children.
    var passengers: List<PaxPassengerModel> = emptyList()
    for (x in 0 until recentSearch.numberOfAdults) {
        passengers = passengers.addAdult(defaultConfig, null)
    }
    recentSearch.childrenAges?.forEach { age ->
        passengers = passengers.addPassengerByAge(age, defaultConfig)
    }
    return form.apply {
        startDateRange = newDates.first
        endDateRange = newDates.second
        this.flightFrom = flightFrom
        this.flightTo = flightTo
        // A search without a return date is one way; with isEdit the cleared dates do not change
        // the trip type of the recent search.
        oneWay = (if (isEdit) recentSearch.returnDate else newDates.second) == null
        passengerList = passengers
    }
}
