/*
 * Drives the departure picker: raw airport content and query text feed a filtered display list
 * through mediator observers, and that list feeds the bubble list. Construction wires these
 * sources, then restores a saved selection or starts a load, then restores the query. Loads and
 * filters run on the scheduler provider and report back through SearchResultConsumer codes, which
 * set the loading, done and list states. Clicks rewrite the raw content, store it in the saved
 * state handle, save single selections to the form through refreshBubbles and send analytics. Each
 * subscription made here is kept in the view model's disposables.
 */
package meldetix

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.dispatch6.BookingResultHandler
import com.google.android.gms.common.api.ResolvableApiException
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.applyCompletableSchedulers
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.components.search.excursion.viewmodels.ExcursionSearchRunnable
import com.valraren.tda.components.search.holiday.datepicker.viewmodel.RetryErrorConsumer
import com.valraren.tda.components.search.holiday.departurepicker.interactors.DeparturePickerInteractor
import com.valraren.tda.components.search.holiday.departurepicker.interactors.PickerRequestFunction
import com.valraren.tda.components.search.holiday.departurepicker.mappers.DepartureAirportsOnSubscribe
import com.valraren.tda.components.search.holiday.departurepicker.mappers.MeldeTixUiMapper
import com.valraren.tda.components.search.holiday.departurepicker.mappers.MeldeTixUiMapper.Companion.mapAirportsToUiModels
import com.valraren.tda.components.search.holiday.departurepicker.mappers.MapperStabilityHolder
import com.valraren.tda.components.search.holiday.departurepicker.models.HolidayDepartureAirportUiModelType
import com.valraren.tda.components.search.holiday.departurepicker.models.HolidayMeldeTixRawContent
import com.valraren.tda.components.search.holiday.departurepicker.models.HolidayMeldeTixDoneUiModel
import com.valraren.tda.components.search.holiday.departurepicker.models.HolidayMeldeTixUiModelSelectionStatus
import com.valraren.tda.components.search.holiday.departurepicker.models.ZendeRaDepartureBubblesListItemUiModel
import com.valraren.tda.components.search.holiday.departurepicker.models.ZendeRaDepartureTransientUiState
import com.valraren.tda.components.search.holiday.departurepicker.models.ZendeRaDepartureUiModel
import com.valraren.tda.components.search.holiday.departurepicker.models.onHeaderClicked
import com.valraren.tda.components.search.holiday.departurepicker.models.onLeafClicked
import com.valraren.tda.components.search.holiday.departurepicker.models.onSearchNearByClicked
import com.valraren.tda.components.search.holiday.departurepicker.models.setError
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.data.models.search.holiday.config.SelectionItem
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import fendavo.ZendeRaTracker
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleFlatMap
import kotlin.jvm.internal.Ref
import app.search.state2.LocationState
import app.scheduler.SchedulerProvider
import app.excursion.search.SearchFunctions
import app.viewmodel.DisposableViewModel

/**
 * ViewModel implementation
 */
class ZendeRaDepartureViewModel(
    private val zendeRaDepartureInteractor: DeparturePickerInteractor,
    private val zendeRaDepartureUiMapper: MeldeTixUiMapper,
    private val zendeRaDepartureBubbleItemUiMapper: MapperStabilityHolder,
    internal val zendeRaDepartureAnalytics: ZendeRaTracker,
    val schedulerProvider: SchedulerProvider,
    internal val savedStateHandle: SavedStateHandle,
    private val userSession: CrashReporter
) : DisposableViewModel() {
    /**
     * Moves to loading when a load or a form save subscribes, and to display when a filter yields
     * rows. It moves to an error state on an empty result or on a filter failure that is not
     * resolvable.
     */
    val loadingState = MutableLiveData<ZendeRaDepartureTransientUiState>()

    /**
     * Set by handleError, in place of an error state, when the failure is a
     * ResolvableApiException.
     */
    val resolutionRequest = MutableLiveData<LocationState>()

    /** Handles user requests of airports. */
    val displayedItems = MediatorLiveData<List<ZendeRaDepartureUiModel>>()

    /**
     * Derived from displayedItems through observer code 2; written by SearchResultConsumer code 4
     * and emptied by higher codes.
     */
    val bubbleItems = MediatorLiveData<
            List<ZendeRaDepartureBubblesListItemUiModel>
            >()

    /** Handles internal states and raw content. */
    val rawContent = MutableLiveData<List<HolidayMeldeTixRawContent>>()
    /**
     * Each change re-runs applyFilter with the current raw content; init restores it from the
     * saved state handle.
     */
    val queryText = MutableLiveData<String>()

    /** Stores done button state. */
    val doneState =
        MutableLiveData<HolidayMeldeTixDoneUiModel>()

    /**
     * Saved state handle keys. The selection key is rewritten on every item click and decides in
     * init whether a load is needed.
     */
    companion object ZendeRaCompanion {
        private const val CURRENT_SELECTION_KEY = "current_selection"
        private const val QUERY_KEY = "query"
    }

    init {
        // Mediator sources fire only while the mediator has an active observer, so a value set
        // below reaches applyFilter once the list is observed.
        displayedItems.addSource(rawContent, SearchStateObserver(this, 0))
        displayedItems.addSource(queryText, SearchStateObserver(this, 1))
        // Chaining bubbles to displayedItems means every filter result also rebuilds the bubbles.
        bubbleItems.addSource(displayedItems, SearchStateObserver(this, 2))
        // Handle data.
        if (savedStateHandle.contains(CURRENT_SELECTION_KEY)) {
            val saved = savedStateHandle.get<List<HolidayMeldeTixRawContent>>(
                CURRENT_SELECTION_KEY
            )
            // A stored but null or empty selection leaves rawContent unset and still skips
            // loadDepartures, since the load runs only when the key is absent.
            if (!saved.isNullOrEmpty()) {
                rawContent.value = saved
            }
        } else {
            loadDepartures()
        }
        // Handle search text.
        val query = savedStateHandle.get<String>(QUERY_KEY)
        // An empty saved query is ignored, leaving queryText without a value.
        if (!query.isNullOrEmpty()) {
            queryText.value = query
        }
    }

    /**
     * Fetches picker data, maps it with request function 0, then flat-maps it with request
     * function 1. Each failure first goes to RetryErrorConsumer with the shared refs, then retry
     * resubscribes while SearchFunctions.ignoreErrorP accepts the error. Loading is set on
     * subscribe, and a failure that gets past retry goes to BookingResultHandler with the same
     * flag.
     */
    internal fun loadDepartures() {
        // Shared between the stream steps and the final callbacks.
        val loadFlag = Ref.BooleanRef()
        val loadResult = Ref.ObjectRef<Throwable?>()
        // The cast lets the flat-map compile against the first step's untyped output, so a type
        // mismatch would only show at run time.
        @Suppress("UNCHECKED_CAST")
        val disposable = SingleFlatMap(
            SingleMap(
                zendeRaDepartureInteractor.loadDeparturePickerData(),
                PickerRequestFunction(zendeRaDepartureInteractor, 0)
            ),
            PickerRequestFunction(zendeRaDepartureInteractor, 1) as Function<Any, SingleSource<Any>>
        )
            .doOnError(
                RetryErrorConsumer(
                    loadFlag,
                    loadResult,
                    1))
            .retry(SearchFunctions.ignoreErrorP)
            .applySingleSchedulers(schedulerProvider)
            .doOnSubscribe(SearchResultConsumer(owner = this, type = 1))
            .logSingleErrors(userSession)
            .subscribe(
                Consumer<Any> { content ->
                    // The loaded airports become the raw content, which feeds the filtered list.
                    loadFlag.element = false
                    // Elements that are not HolidayMeldeTixRawContent are dropped, and a result
                    // that is not a list fails the cast.
                    rawContent.value = (content as List<*>).filterIsInstance<HolidayMeldeTixRawContent>()
                },
                BookingResultHandler(loadFlag, this, 11)
            )
        // Disposed together with the view model's other subscriptions.
        disposables.add(disposable)
    }

    /**
     * Apply text filter and user selection to current raw content.
     * Called when source data are set or changed.
     */
    fun applyFilter(
        content: List<HolidayMeldeTixRawContent>?,
        query: String?,
        isSelectedFilter: Boolean
    ) {
        // With a query, isSelectedFilter is not used. Null content filters an empty list, which
        // reaches SearchResultConsumer code 2 as an empty result and, since the query is set,
        // becomes a data error.
        val source = if (!query.isNullOrEmpty()) {
            // The airports whose name or synonym contains the query, ignoring case, carry the
            // query for highlighting. Header rows are left out.
            Single.fromCallable {
                // For the query "ber", a leaf valued "Berlin" matches, and so does one whose
                // synonym holds "BER".
                content.orEmpty().mapAirportsToUiModels(zendeRaDepartureUiMapper)
                    .filter { model ->
                        model.parentId != null && (model.value.contains(query, true) ||
                            model.synonym?.contains(query, true) == true)
                    }
                    .map { model -> model.copy(query = query) }
            }
        } else {
            // Nearby airports are offered only with the location permission.
            val isEnabled = zendeRaDepartureUiMapper.departureInteractor.hasLocationPermission()
            // Without a query, the rows come from DepartureAirportsOnSubscribe, given the
            // permission result, the raw content and the selection flag.
            Single.create(DepartureAirportsOnSubscribe(zendeRaDepartureUiMapper, isEnabled, content, isSelectedFilter))
        }
        // Rows go to consumer code 2, and failures go to code 3, which calls handleError.
        addDisposable(
            source.applySingleSchedulers(schedulerProvider)
                .subscribe(SearchResultConsumer(owner = this, type = 2), SearchResultConsumer(owner = this, type = 3))
        )
    }

    /**
     * Routes a loading error to a resolution request or to the error state.
     */
    fun handleError(t: Throwable) {
        // Only this exception type becomes a resolution request; any other throwable becomes a
        // general error.
        if (t is ResolvableApiException) {
            resolutionRequest.value = LocationState.LocationResolutionNeeded(t)
        } else {
            loadingState.setError(ErrorState.GeneralError(t))
        }
    }

    /**
     * Reload current state of selection without a text filter.
     */
    fun refresh(fromReboot: Boolean) {
        // The empty query forces the non-text branch of applyFilter, the only one that uses
        // its isSelectedFilter flag.
        applyFilter(rawContent.value, "", fromReboot)
    }

    /**
     * Handles the selection on a clicked item UI model.
     * @param model the target of the action.
     */
    fun onItemClicked(model: ZendeRaDepartureUiModel) {
        // Each handler gets a fresh mutable copy of the raw content, and the list it returns
        // replaces rawContent.
        val fromContent = rawContent.value.orEmpty()
        // Nearby rows are matched first by type. Other rows count as headers when parentId is null
        // and as leaves otherwise.
        val afterSelection = when (model.type) {
            HolidayDepartureAirportUiModelType.HolidayMeldeTixNearBy -> {
                model.onSearchNearByClicked(fromContent.toMutableList())
            }
            else -> {
                if (model.parentId == null) {
                    model.onHeaderClicked(fromContent.toMutableList())
                } else {
                    model.onLeafClicked(fromContent.toMutableList())
                }
            }
        }
        // This triggers observer code 0, which re-filters with the current query while the list is
        // observed.
        rawContent.value = afterSelection
        // Single-selection clicks are saved to the form at once through refreshBubbles;
        // multi-selection clicks are not saved here.
        if (!model.isMultiSelectionAvailable) {
            refreshBubbles()
        }
        // Stored so that a recreated view model restores this selection in init instead of loading
        // again.
        savedStateHandle[CURRENT_SELECTION_KEY] = rawContent.value
        // Position of the clicked item in the displayed list, 0 when absent.
        val position = displayedItems.value.orEmpty().indexOfFirst { it.id == model.id }.coerceAtLeast(0)
        // Header and airport rows send one search event, and nearby rows send two events, each
        // with its own context data. Other types send nothing.
        when (model.type) {
            HolidayDepartureAirportUiModelType.HolidayMeldeTixAirportHeader,
            HolidayDepartureAirportUiModelType.HolidayMeldeTixAirportValue -> {
                zendeRaDepartureAnalytics.trackAirportSearch(model.id, model.value)
            }
            HolidayDepartureAirportUiModelType.HolidayMeldeTixNearBy -> {
                // Each trackEvent follows its own contextData assignment; keep these pairs in this
                // order.
                zendeRaDepartureAnalytics.contextData = mapOf(
                    "airportNearby" to model.value,
                    "holiday_nearby" to "holiday_nearby"
                )
                zendeRaDepartureAnalytics.trackEvent(AnalyticsEvents.AIRPORT_NEARBY)
                zendeRaDepartureAnalytics.contextData = mapOf("searchPosition" to position)
                zendeRaDepartureAnalytics.trackEvent(AnalyticsEvents.SEARCH_POSITION)
            }
            else -> Unit
        }
    }

    /**
     * Applies the selected headers and leafs of the current raw content.
     */
    internal fun refreshBubbles() {
        // Rebuilds UI models from the raw content and splits the selected rows into headers and
        // leaves.
        val displayed: List<ZendeRaDepartureUiModel> =
            rawContent.value.orEmpty().mapAirportsToUiModels(zendeRaDepartureUiMapper)
        val headersSelected = displayed.filter {
            it.parentId == null &&
                it.selectionStatus == HolidayMeldeTixUiModelSelectionStatus.HolidayMeldeTixUiModelSelected
        }
        val leafSelected = displayed.filter {
            it.parentId != null &&
                it.selectionStatus == HolidayMeldeTixUiModelSelectionStatus.HolidayMeldeTixUiModelSelected
        }
        // Keeps the leaves whose header is not selected. For example, with header A, leaves A1 and
        // A2 and leaf B1 selected but header B not, departureAirports gets A and B1 and the leaf
        // list gets A1, A2 and B1.
        val leafSelectedWithNoParent = leafSelected.filter { leaf ->
            headersSelected.firstOrNull { it.id == leaf.parentId } == null
        }
        // Reloads picker data, copies its form entity with the new selections and saves it with
        // the config. Loading is set on subscribe, and completion goes to ExcursionSearchRunnable
        // code 4.
        addDisposable(
            zendeRaDepartureInteractor.loadDeparturePickerData()
                .flatMapCompletable { data ->
                    // Selected groups and single airports without a selected group become the
                    // departure regions; every selected airport is a departure airport.
                    val formEntity = data.zendeRaFormEntity.copy(
                        departureAirports = (headersSelected + leafSelectedWithNoParent).map {
                            SelectionItem(it.id, it.value, "", null)
                        },
                        departureAirportsLeafs = leafSelected.map { SelectionItem(it.id, it.value, "", null) }
                    )
                    zendeRaDepartureInteractor.holidayRepository.saveFormWithConfig(
                        formEntity,
                        data.zendeRaFormEntityConfigEntity
                    )
                }
                .applyCompletableSchedulers(schedulerProvider)
                .doOnSubscribe(SearchResultConsumer(owner = this, type = 0))
                .subscribe(ExcursionSearchRunnable(this, 4))
        )
    }
}
