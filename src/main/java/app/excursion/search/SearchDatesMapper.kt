package app.excursion.search

import com.valraren.tda.landetec.location.Coordinates
import com.valraren.tda.data.storage.provider.tables.location.LocationEntity
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchLatestFormEntity
import io.reactivex.functions.Function
import java.util.Date

/**
 * With switchSelector 0 turns a location into a search request for the given dates,
 * with any other value copies a flight search form and sets the given dates on it.
 */
internal class SearchDatesMapper(
    private val dateFrom: Date?,
    private val dateTo: Date?,
    private val switchSelector: Int
) : Function<Any, Any> {

    override fun apply(data: Any): Any {
        return when (switchSelector) {
            0 -> {
                // Selector 0 requires a LocationEntity; any other input throws ClassCastException.
                val locationEntity = data as LocationEntity
                SearchRequestData(
                    fromDate = dateFrom,
                    toDate = dateTo,
                    coordinates = Coordinates(
                        locationEntity.latitude,
                        locationEntity.longitude
                    )
                )
            }
            else -> {
                val flightSearchEntity = data as FlightSearchLatestFormEntity
                // The dates are assigned on the result of copy(), not on the input entity. Null
                // dates are written as they are, replacing any earlier date.
                flightSearchEntity.copy().apply {
                    this.dateFrom = this@SearchDatesMapper.dateFrom
                    this.dateTo = this@SearchDatesMapper.dateTo
                }
            }
        }
    }
}
