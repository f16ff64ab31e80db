package com.valraren.tda.components.search.excursion.viewmodels

import androidx.lifecycle.MutableLiveData
import search.autocomplete.AutocompleteMapper
import com.jakewharton.rxrelay2.b_2
import com.valraren.tda.landetec.extensions.applyObservableSchedulers
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logObservableErrors
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.location.Coordinates
import com.valraren.tda.components.search.excursion.uimodels.BasePlacesUiModel
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import app.excursion.search.ExcursionSearchDependencies
import app.excursion.search.ExcursionSearchSource
import app.search.state2.LocationState
import app.search.state2.PlacesState
import io.reactivex.Scheduler
import io.reactivex.internal.operators.flowable.q4_2
import io.reactivex.internal.operators.observable.a1_2
import io.reactivex.internal.operators.observable.v1_2
import io.reactivex.internal.operators.single.j0_2
import io.reactivex.internal.operators.single.s_2
import io.reactivex.internal.operators.single.t_2
import io.reactivex.internal.operators.single.z_2
import location.ExcursionSearchFormStore
import app.scheduler.SchedulerProvider
import analytics.tracking2.ConfigTracker
import app.viewmodel.DisposableViewModel
import java.util.concurrent.TimeUnit

/**
 * ViewModel holding event relays and logic
 * for the Search components Excursion search functionality.
 */
@Suppress("LongParameterList")
class ExcursionSearchViewModel(
    private val locationRepository: ExcursionSearchFormStore,
    private val interactor: ExcursionSearchSource,
    private val mapper: AutocompleteMapper,
    private val schedulerProvider: SchedulerProvider,
    private val debounceScheduler: Scheduler,
    private val analytics: ConfigTracker,
    private val searchHolidayDestinationInteractor: ExcursionSearchDependencies,
    private val crashlyticsHandler: CrashReporter,
) : DisposableViewModel() {

    /**
     * Null until a location lookup succeeds. Each search reads the value current when its query is
     * handled, so queries handled before the lookup completes search without coordinates.
     */
    var coordinates: Coordinates? = null

    private val searchQueryRelay = b_2<String>()

    val uiState = MutableLiveData<PlacesState>()
    val eventLiveData = MutableLiveData<LocationState>()

    /**
     * Private backing for places. The lazy initializer returns this same instance, so observers
     * and the loader share one LiveData.
     */
    private val placesLiveData = MutableLiveData<List<BasePlacesUiModel>>()

    // the default places are loaded when the list is first requested
    val places: MutableLiveData<List<BasePlacesUiModel>> by lazy {
        val destinations = z_2(
            searchHolidayDestinationInteractor.destinationRepository.getDestinations()
        ) { it }.concatMapEager { searchHolidayDestinationInteractor.toPlaces(it) }
        j0_2(q4_2(destinations)) { searchHolidayDestinationInteractor.toUiModels(it) }
            .logSingleErrors(crashlyticsHandler)
            .applySingleSchedulers(schedulerProvider)
            .subscribe { placesLiveData.value = it }
            .also(disposables::add)
        placesLiveData
    }

    init {
        // Queries less than 400 ms apart collapse into the last one. For example, "r", "ro" and
        // "rom" typed 100 ms apart give a single search for "rom", 400 ms after the last key.
        val queries = searchQueryRelay
            .debounce(SEARCH_DELAY_MILLIS, TimeUnit.MILLISECONDS, debounceScheduler)
            .o(schedulerProvider.searchScheduler())
        v1_2(a1_2(queries) { searchQuery: String -> interactor.search(searchQuery, coordinates) }) { result ->
            mapper.map(result)
        }
            .logObservableErrors(crashlyticsHandler)
            .applyObservableSchedulers(schedulerProvider)
            .subscribe({ uiState.value = it }, { uiState.value = PlacesState.Error(null) })
            .also(disposables::add)
    }

    /**
     * Each call adds a new subscription and does not cancel earlier ones, so overlapping calls can
     * finish in any order.
     */
    fun setLocationEnabled(enabled: Boolean) {
        val location = t_2(locationRepository.getLocation(enabled)) { coordinates = it }
            .logSingleErrors(crashlyticsHandler)
            .applySingleSchedulers(schedulerProvider)
        s_2(location) { uiState.setValue(PlacesState.ShowLoading) }
            .subscribe({ eventLiveData.value = LocationState(enabled) }) {
                crashlyticsHandler.recordError(it)
            }
            .also(disposables::add)
    }

    fun trackSearch(excursionSearchType: String, excursionSearchLocation : String?) {
       // When the location is null, its key is left out of the map rather than sent with a null
       // value.
       analytics.configTrackerDataRaw = if (excursionSearchLocation == null) {
           mapOf("excursionSearchType" to excursionSearchType)
        } else {
           mapOf("excursionSearchType" to excursionSearchType,
               "excursionSearchLocation" to excursionSearchLocation)
        }
        // configTrackerDataRaw is assigned first, so the values from this call are in place when
        // the event is tracked.
        analytics.trackEvent(AnalyticsEvents.MoreAnalyticsEvents.excursionWhereTo)
    }

    /**
     * An empty string goes through the same debounce and search path as typed text.
     */
    fun clearSearchQuery() = searchQueryRelay.accept("")

    companion object {
        private const val SEARCH_DELAY_MILLIS = 400L
    }
}
