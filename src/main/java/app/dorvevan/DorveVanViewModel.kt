/*
 * Loads the configuration, the search form and the airports once at construction, then keeps a
 * filtered airport list in step with the raw airports and the query. query and airports feed
 * airportsAndQuery, and each new pair starts a search whose result lands in airportList. uiState
 * carries the loading, error and cleared states from both the startup load and the searches, and
 * every subscription goes into disposables.
 */
package app.dorvevan

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.excursion.search.SearchFunctions
import app.flightsearch.FlightSearchRawContent
import app.flightsearch.FlightSearchUiModel
import app.scheduler.SchedulerProvider
import app.search.dispatch.FlightAirportFunction
import app.search.dispatch.FlightSearchConfigFunction
import app.search.dispatch.FlightSearchMappers
import app.viewmodel.DisposableViewModel
import com.valraren.tda.components.search.flight.dorvevan.mappers.DorveVanMapper
import com.valraren.tda.components.search.flight.dorvevan.models.FlightSearchDorveVanType
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.internal.operators.single.SingleFlatMap
import mivoro.DefaultTracker

internal class DorveVanViewModel constructor(
    val interactor: FlightSearchMappers,
    val airportMapper: DorveVanMapper,
    val flightSearchDorveVanAnalytics: DefaultTracker,
    val schedulerProvider:
    SchedulerProvider,
    val flightSearchDorveVanType: FlightSearchDorveVanType,
    internal val savedStateHandle: SavedStateHandle
) : DisposableViewModel() {

    val uiState = MutableLiveData<UiState>()
    val airportList = MediatorLiveData<List<FlightSearchUiModel>>()
    val airportsAndQuery = MediatorLiveData<Pair<List<FlightSearchRawContent>, String>>()
    val airports = MutableLiveData<List<FlightSearchRawContent>>()
    val query = MutableLiveData<String>()

    init {

        // MediatorLiveData observes its sources only while it has active observers, so this chain
        // runs only while something observes airportList.
        airportList.addSource(airportsAndQuery, AirportObserver(this, 0))
        airportsAndQuery.addSource(query, AirportObserver(this, 1))
        airportsAndQuery.addSource(airports, AirportObserver(this, 2))

        // Restores a query saved under the "query" key; a missing or empty value leaves query
        // unset.
        savedStateHandle.get<String>("query").let {
            if (!it.isNullOrEmpty()) query.value = it
        }

        // zip emits one pair only after both the search configuration and the saved search form
        // load, and fails if either fails. The pair drives the airport search.
        val airportsWithFallback = Single.zip(
            SingleMap(interactor.service.loadConfiguration(), FlightSearchConfigFunction(interactor, 1)),
            interactor.service.loadSearchForm(),
            SearchFunctions.pairWithForm
        )
        // The zipped pair is flat-mapped through FlightAirportFunction type 0, and the cast lets
        // its generic result pass to SingleFlatMap.
        val airportContent = SingleFlatMap(
            airportsWithFallback,
            FlightAirportFunction(interactor, flightSearchDorveVanType, 0) as Function<Any, SingleSource<Any>>
        )
        // AirportConsumer 0 calls setLoading when subscribe runs, before any result arrives. The
        // mapped list goes to airports, which starts the first search, and an error becomes a
        // GeneralError.
        SingleDoOnSubscribe(
            SingleMap(
                airportContent,
                FlightAirportFunction(interactor, flightSearchDorveVanType, 1)
            ).applySingleSchedulers(
                schedulerProvider
            ),
            AirportConsumer(this, 0)
        ).subscribe(
            AirportConsumer(this, 1),
            AirportConsumer(this, 2)
        ).let { disposables.add(it) }
    }

}
