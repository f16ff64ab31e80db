/*
 * Backs the excursion search form. Typed where-to text flows through a debounced relay into place
 * searches, and the mapped results land in uiState. A lazily started load turns the user's
 * bookings into default places. Location lookups store coordinates that later searches use, and
 * the stored search form is turned into SearchItem rows for the where-to field, the dates and the
 * button. RxJava subscriptions are collected in disposables, while the shortlist is read as a Flow
 * bound to viewModelScope.
 */
package com.valraren.tda.components.search.excursion.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.valraren.tda.components.checklist.viewmodels.list.ChecklistDispatchFunction
import search.autocomplete.AutocompleteMapper
import com.jakewharton.rxrelay2.BehaviorRelay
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
import app.excursion.search.ExcursionSearchMapper
import com.valraren.tda.components.search.excursion.models.ExcursionHolidayDestination
import io.reactivex.Flowable
import app.search.state2.LocationState
import app.search.state2.PlacesState
import io.reactivex.Scheduler
import io.reactivex.internal.operators.flowable.FlowableToListSingle
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleFlatMapIterableFlowable
import app.excursion.search.ExcursionSearchFormStore
import app.scheduler.SchedulerProvider
import analytics.tracking2.ConfigTracker
import app.viewmodel.DisposableViewModel
import java.util.concurrent.TimeUnit
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.utils.date.DateUtils
import app.excursion.search.ExcursionSearchFormStore as ShortlistFormStore
import app.format.DateRangeFormatter
import promotion.PromotionRepository
import promotion.PromotionRepositoryImpl
import java.util.Date

/**
 * ViewModel holding event relays and logic
 * for the Search components Excursion search functionality.
 */
@Suppress("LongParameterList")
class ExcursionSearchViewModel internal constructor(
    private val locationRepository: ExcursionSearchFormStore,
    internal val interactor: ExcursionSearchSource,
    internal val mapper: AutocompleteMapper,
    internal val schedulerProvider: SchedulerProvider,
    private val debounceScheduler: Scheduler,
    internal val analytics: ConfigTracker,
    private val searchHolidayDestinationInteractor: ExcursionSearchDependencies,
    internal val crashlyticsHandler: CrashReporter,
    internal val shortlistStore: ShortlistFormStore,
    internal val stringProvider: StringProvider,
    val routeFactory: RouteNavigator,
    private val dateRangeToTextMapper: DateRangeFormatter,
    internal val dateUtils: DateUtils,
) : DisposableViewModel() {

    /**
     * Written by setLocationEnabled on success and read each time a search starts, so it holds the
     * last coordinates found, or null if none have been found.
     */
    var coordinates: Coordinates? = null

    /**
     * A relay can neither error nor complete, so the search pipeline built in init stays
     * subscribed even after a failed search.
     */
    private val searchQueryRelay = BehaviorRelay.create<String>()

    /**
     * Gets LoadingPlaces when a location lookup starts, mapped search results, or EmptyPlaces
     * after a failed search.
     */
    val uiState = MutableLiveData<PlacesState>()
    val eventLiveData = MutableLiveData<LocationState>()

    /**
     * Has no value until the booking load succeeds, and gets none if the load fails.
     */
    private val placesLiveData = MutableLiveData<List<BasePlacesUiModel>>()

    // the default places are loaded when the list is first requested
    val places: MutableLiveData<List<BasePlacesUiModel>> by lazy {
        // Each booking is looked up for its destination coordinates, in booking order; the
        // bookings with coordinates then become the places of the bookings section.
        val destinations = SingleFlatMapIterableFlowable(
            searchHolidayDestinationInteractor.clientConfig.getBookingSummaries()
        ) { it }.concatMapEager { booking ->
            @Suppress("UNCHECKED_CAST")
            ExcursionSearchMapper(searchHolidayDestinationInteractor, 0).apply(booking)
                as Flowable<ExcursionHolidayDestination>
        }
        // Collecting into one list means a failure for any single booking fails the whole load, so
        // no places are set and the error is only logged.
        SingleMap(FlowableToListSingle(destinations)) { holidayDestinations ->
            @Suppress("UNCHECKED_CAST")
            ExcursionSearchMapper(searchHolidayDestinationInteractor, 1).apply(holidayDestinations)
                as List<BasePlacesUiModel>
        }
            .logSingleErrors(crashlyticsHandler)
            .applySingleSchedulers(schedulerProvider)
            .subscribe({ placesLiveData.value = it }, { /* already logged by logSingleErrors */ })
            .also(disposables::add)
        // Returned at once, before the load finishes; observers get the places when the
        // subscription above sets the value.
        placesLiveData
    }

    init {
        // With the 400 ms debounce, typing "r", "ro", "rome" less than 400 ms apart sends only
        // "rome", once input has been quiet for 400 ms.
        val queries = searchQueryRelay
            .debounce(SEARCH_DELAY_MILLIS, TimeUnit.MILLISECONDS, debounceScheduler)
            .observeOn(schedulerProvider.ioScheduler())
        // Each search is made near the last known coordinates, when there are any.
        val searches = queries.flatMapMaybe { searchQuery: String ->
            interactor.searchPlaces(searchQuery, coordinates?.longitude, coordinates?.latitude)
                .doOnError {
                    // postValue is used because this callback may run off the main thread;
                    // onErrorComplete below then swallows the error so one failed search does not
                    // end the pipeline.
                    crashlyticsHandler.errorLogger(it, "Excursion place search")
                    uiState.postValue(PlacesState.EmptyPlaces)
                }
                .toMaybe()
                .onErrorComplete()
        }
        // Each result is destructured into the response and the query it answered, so the mapper
        // gets the matching query.
        ObservableMap(searches) { (response, searchQuery) ->
            mapper.map(searchQuery, response)
        }
            .logObservableErrors(crashlyticsHandler)
            .applyObservableSchedulers(schedulerProvider)
            .subscribe({ uiState.value = it }, { uiState.value = PlacesState.EmptyPlaces })
            .also(disposables::add)
    }

    fun setLocationEnabled(enabled: Boolean) {
        // Coordinates are stored before the Nearby event is sent, so searches that follow use
        // them.
        val location = SingleDoOnSuccess(locationRepository.getLocation(enabled)) { coordinates = it }
            .logSingleErrors(crashlyticsHandler)
            .applySingleSchedulers(schedulerProvider)
        // This doOnSubscribe wraps the pipeline after the schedulers, so LoadingPlaces is set with
        // setValue on the calling thread, which must be the main thread. On failure the error is
        // only logged and no location event is sent.
        SingleDoOnSubscribe(location) { uiState.setValue(PlacesState.LoadingPlaces) }
            .subscribe({ eventLiveData.value = LocationState.Nearby(isLoading = false, labelId = -1, locationName = null) }) {
                crashlyticsHandler.errorLogger(it, "Excursion search location")
            }
            .also(disposables::add)
    }

    fun trackSearch(excursionSearchType: String, excursionSearchLocation : String?) {
       // The location key is left out when there is none; contextData is set before trackEvent so
       // the event carries it.
       analytics.contextData = if (excursionSearchLocation == null) {
           mapOf("excursionSearchType" to excursionSearchType)
        } else {
           mapOf("excursionSearchType" to excursionSearchType,
               "excursionSearchLocation" to excursionSearchLocation)
        }
        analytics.trackEvent(AnalyticsEvents.MoreAnalyticsEvents.excursionWhereTo)
    }

    /**
     * The empty string goes through the same debounce and search as typed text.
     */
    fun clearSearchQuery() = searchQueryRelay.accept("")

    /**
     * Typed text enters the debounced search pipeline built in init.
     */
    fun onSearchQueryChanged(query: String) = searchQueryRelay.accept(query)

    companion object {
        private const val SEARCH_DELAY_MILLIS = 400L
    }
    private val dispatcher: PromotionRepository = PromotionRepositoryImpl.instance
    // The stored form (place picked in the where-to dialog, dates from the date picker) as form items.
    val searchItems: MutableLiveData<List<SearchItem>> = MediatorLiveData<List<SearchItem>>().apply {
        // Recomputed each time the stored form emits, while searchItems has active observers;
        // ExcursionResultsConsumer can overwrite the value with a single Loading row.
        @Suppress("UNCHECKED_CAST")
        addSource(shortlistStore.getSearchFormLiveData()) { value = ChecklistDispatchFunction(this@ExcursionSearchViewModel, 5).apply(it) as List<SearchItem> }
    }


    /**
     * Lazy, so the shortlist Flow becomes LiveData only when first read; collection runs in
     * viewModelScope and ends when the ViewModel is cleared.
     */
    internal val resultsLiveData by lazy {
        shortlistStore.getShortlist().asLiveData(
            viewModelScope.coroutineContext)
    }

    /**
     * Whether the typed where-to text may be searched; the same rule as the search button.
     */
    fun isWhereToValid(searchText: String): Boolean = isValidSearchText(searchText)

    /**
     * Blank text such as "" or "  " gives false, and so does text that contains the geo-retrieval
     * string in any case; "Rome" gives true.
     */
    private fun isValidSearchText(searchText: String): Boolean {
    return !searchText.isBlank() && !searchText.contains(
        stringProvider.getString(R.string.excursions_geo_retrieval_text),
        ignoreCase = true
    )
}

/**
 * The tapped category is set as context data before the event is tracked.
 */
fun trackNativeTap(category: String) {
    analytics.contextData = mapOf("excursionNativeTap" to category)
    analytics.trackEvent(AnalyticsEvents.MoreAnalyticsEvents.excursionNativeCta)
}

/**
 * The field counts as valid whenever the text is not blank, but the button also rejects the
 * geo-retrieval text, so for that text the field shows valid while the button stays hidden.
 */
internal fun buildItems(
    searchText: String, startDate: Date?, endDate: Date?
): List<SearchItem> = listOf(
    SearchItem.WhereTo(value = searchText, isValidField = searchText.isBlank().not()),
    buildWhenItem(startDate, endDate),
    SearchItem.SearchButton(isVisible = isValidSearchText(searchText))
)

/**
 * The third argument is true when there is no end date; a null result from the formatter shows the
 * default date text.
 */
internal fun buildWhenItem(startDate: Date?, endDate: Date?): SearchItem.When =
    when (val value = dateRangeToTextMapper.formatDateRange(startDate, endDate, endDate == null)) {
        null -> SearchItem.When(getDefaultDateText())
        else -> SearchItem.When(value)
    }

internal fun getDefaultDateText(): String =
    stringProvider.getString(R.string.excursions_date_default_text)

/**
 * Rows of the search form; the where-to, date and button rows come from buildItems-style data, and
 * Loading stands alone while a request runs.
 */
sealed class SearchItem {
    data class WhereTo(val value: String, val isValidField: Boolean?) :
        SearchItem()

    data class When(val value: String) : SearchItem()

    data class SearchButton(val isVisible: Boolean) : SearchItem()

    data class Loading(val isLoading: Boolean) : SearchItem()
}
}
