/*
 * Provides one RxJava Function whose behaviour depends on type, with every branch reading
 * dependencies from the shared FlightSearchRepository. Type 0 runs two flight searches and zips
 * their results. Type 1 turns a saved form and a search response into date picker input. Type 2
 * maps a configuration response. Type 3 and every other type wrap a DispatchRunnable in a
 * Completable. The caller must pass the input type that each branch casts to, or apply throws a
 * ClassCastException.
 */
package flightsearch

import app.date.selection.DateRangeSelection
import app.date.selection.SingleDateSelection
import app.settings.LambdaAdapter
import com.valraren.network.models.response.search.flight.FlightSearchConfigurationResponse
import com.valraren.network.models.response.search.flight.FlightSearchResponse
import com.valraren.tda.landetec.extensions.DispatchRunnable
import com.valraren.tda.components.search.common.model.DatePickerData
import com.valraren.tda.components.search.flight.common.models.FlightSearchConfigurationModel
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchLatestFormEntity
import com.valraren.utils.date.TuiDateFormat
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.internal.operators.completable.CompletableFromAction

class FlightSearchFunction(val repository: FlightSearchRepository, val type: Int) : Function<Any, Any> {

    override fun apply(value: Any): Any {
        return when (type) {
            0 -> {
                // entity may be null. One search uses an empty request from toRequestData(null),
                // the other uses the saved form, and LambdaAdapter gets both along with the
                // entity (an empty form when there is none saved).
                val entity = value as FlightSearchLatestFormEntity?
                Single.zip(
                    repository.flightSearchApi.searchFlights(repository.toRequestData(null)),
                    repository.flightSearchApi.searchFlights(repository.toRequestData(entity)),
                    LambdaAdapter(entity ?: FlightSearchLatestFormEntity(), 11),
                )
            }
            1 -> {
                // The value must be a Pair of form and response; it is destructured positionally.
                val (form, response) = value as Pair<FlightSearchLatestFormEntity, FlightSearchResponse>
                val dateUtils = repository.flightSearchDateMapper.dateUtils
                val format = TuiDateFormat.FORMAT_DATE
                // Range bounds are parsed with the fixed FORMAT_DATE pattern.
                val startRange = dateUtils.parseDateOrNull(response.startDateRange, format)
                val endRange = dateUtils.parseDateOrNull(response.endDateRange, format)
                // Missing date lists fall back to an empty list rather than failing.
                val departureDates = dateUtils.parseDates(response.departureDates ?: emptyList())
                val returnDates = dateUtils.parseDates(response.returnDates ?: emptyList())
                // The picker data and the selection both come from the same form, so they agree on
                // one-way.
                val oneWay = form.oneWay
                val passengers = form.passengerList ?: emptyList()
                val data = DatePickerData(
                    oneWay,
                    form.dateTo,
                    form.dateFrom,
                    departureDates,
                    returnDates,
                    passengers,
                    startRange,
                    endRange,
                )
                // A one-way form gets a single date restricted to departure dates, while a return
                // trip gets a range that checks both lists; toList() hands each selection its own
                // list.
                val selection = if (form.oneWay) {
                    SingleDateSelection(form.dateFrom, departureDates.toList())
                } else {
                    DateRangeSelection(
                        form.dateFrom,
                        form.dateTo,
                        departureDates.toList(),
                        returnDates.toList(),
                    )
                }
                // This is false only when both airports are null, so setting just flightFrom
                // already makes it true.
                val isReturnRequired = form.flightFrom != null || form.flightTo != null
                Triple(data, selection, isReturnRequired)
            }
            2 -> {
                val response = value as FlightSearchConfigurationResponse
                // The configuration mapper is the repository's, so the result is whatever
                // FlightSearchConfigurationMapper produces.
                repository.configurationMapper.map(response)
            }
            3 -> {
                val model = value as FlightSearchConfigurationModel
                // CompletableFromAction does nothing until subscribed, and runs the runnable again
                // on each subscription.
                CompletableFromAction(DispatchRunnable(repository, model, 27))
            }
            else -> {
                val entity = value as FlightSearchLatestFormEntity
                CompletableFromAction(DispatchRunnable(repository, entity, 26))
            }
        }
    }

}
