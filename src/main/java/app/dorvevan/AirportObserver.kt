/*
 * Reacts to LiveData changes inside DorveVanViewModel. Types 1 and 2 merge a new query or a new
 * raw airport list into airportsAndQuery, and type 0 runs a search on each resulting pair.
 */
package app.dorvevan

import androidx.lifecycle.Observer
import app.flightsearch.FlightSearchRawContent
import com.valraren.tda.landetec.extensions.applySingleSchedulers

internal class AirportObserver(
    private val viewModel: DorveVanViewModel,
    private val subscriberType: Int
) : Observer<Any> {

    override fun onChanged(t: Any) {
        if (subscriberType == 0) {
            (t as Pair<List<FlightSearchRawContent>, String>).apply {
                // Every pair change starts its own search subscription, and its result reaches
                // airportList through AirportConsumer type 3.
                viewModel.airportMapper.searchAirports(
                    first,
                    second
                ).applySingleSchedulers(
                    viewModel.schedulerProvider
                ).subscribe(
                    AirportConsumer(viewModel, 3),
                    AirportConsumer(viewModel, 4)
                ).also { viewModel.disposables.add(it) }
            }
        } else if (subscriberType == 1) {
            // Keeps the current list, or an empty one before the first load, so a query change
            // alone can still trigger a search.
            val airportsAndQueryList = viewModel.airportsAndQuery.value?.first ?: emptyList()
            viewModel.airportsAndQuery.value = airportsAndQueryList to (t as String)
        } else {
            val query = viewModel.airportsAndQuery.value?.second.orEmpty()
            viewModel.airportsAndQuery.value = (t as List<FlightSearchRawContent>) to query
        }
    }
}
