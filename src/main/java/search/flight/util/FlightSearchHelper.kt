/*
 * Checks whether a saved flight search form can still be reused, and builds a new storage entity
 * from a search configuration. isSearchValid first needs a non-empty date label from the
 * formatter, then a date check chosen by the one-way flag; toStorageModel pairs the configuration
 * with passengers derived from it.
 */
package search.flight.util

import app.format.DateRangeFormatter
import app.search.pax.createDefaultPassengers
import com.valraren.core.resources.StringProvider
import com.valraren.tda.components.search.flight.common.models.FlightSearchConfigurationModel
import com.valraren.tda.components.search.pax.model.flightToConfiguration
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchLatestFormEntity
import com.valraren.utils.date.DateUtils
import io.FormStorage

class FlightSearchHelper(
    internal val stringProvider: StringProvider,
    private val dateUtils: DateUtils,
    internal val labelFormatter: DateRangeFormatter,
    internal val formStorage: FormStorage
) {
    /**
     * The search configuration last loaded for the form; null until one has loaded.
     */
    var configuration: FlightSearchConfigurationModel? = null

    fun isSearchValid(search: FlightSearchLatestFormEntity): Boolean {
        val label =
            labelFormatter.formatDateRange(search.dateFrom, search.dateTo, search.oneWay)
        val hasLabel = !label.isNullOrEmpty()
        // A missing label rejects the search before any date is checked; one-way searches test
        // only dateFrom, as not past, while others test only dateTo, which must be in the future.
        return when {
            !hasLabel -> false
            search.oneWay -> !dateUtils.isPast(search.dateFrom)
            else -> dateUtils.isInFuture(search.dateTo)
        }
    }

    fun toStorageModel(model: FlightSearchConfigurationModel): FlightSearchLatestFormEntity {
        // Passengers are built from the configuration itself, so they do not come from any earlier
        // form.
        val defaultPassengers = model.flightToConfiguration().createDefaultPassengers()
        return FlightSearchLatestFormEntity(defaultConfigurations = model, passengerList = defaultPassengers)
    }
}
