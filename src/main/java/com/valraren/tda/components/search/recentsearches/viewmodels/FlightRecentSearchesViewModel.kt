/*
 * Keeps the stored flight recent searches in step with the server, adds new entries to the store,
 * and reports progress and failures on pageState. Each time the session stream emits Loading, init
 * runs a one-shot sync. For an authenticated Gigya account, that sync fetches the server's list,
 * turns each item into a FlightRecentSearchEntity and inserts them all; other accounts get an
 * empty completable. saveSearch turns a flight form into one entity keyed by a hash of its
 * criteria and inserts it. onSearchSelected deletes the picked entry before calling saveSearch,
 * and loadRecentSearchUiModels reads the stored form once to choose the passenger configuration
 * for list items.
 */
package com.valraren.tda.components.search.recentsearches.viewmodels

import androidx.lifecycle.MutableLiveData
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.booleanToLoadingState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.applyCompletableSchedulers
import com.valraren.tda.landetec.extensions.applyFlowableSchedulers
import com.valraren.tda.landetec.extensions.logCompletableErrors
import com.valraren.tda.landetec.extensions.logFlowableErrors
import com.valraren.tda.landetec.extensions.trackCompletableState
import com.valraren.tda.landetec.extensions.trackCompletableStateWithToggle
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.components.search.recentsearches.models.FlightRecentSearchUiModel
import com.valraren.network.models.response.search.recent.FlightRecentSearch
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchLatestFormEntity
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.FlightRecentSearchEntity
import com.valraren.utils.AccountType
import com.valraren.utils.Logger2
import com.valraren.utils.date.TuiDateFormat
import telnenia.FlightSearchLookup
import io.reactivex.Completable
import io.reactivex.Flowable
import app.search.dispatch.SearchCallbacks
import com.valraren.tda.components.search.pax.model.flightToConfiguration
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.internal.operators.completable.CompletableEmpty
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.functions.Functions
import app.network.error.asNetworkError
import app.search.pax.countAdults
import app.search.pax.countChildOrInfant
import app.search.pax.countChildren
import app.search.pax.getChildAndInfantAges
import app.scheduler.SchedulerProvider
import app.session3.SessionState
import app.session3.SessionStateProvider
import app.viewmodel.DisposableViewModel

/**
 * The streams returned by onSearchSelected and loadRecentSearchUiModels are not subscribed here,
 * so the caller owns those subscriptions; the sync and save subscriptions are held by the view
 * model.
 */
class FlightRecentSearchesViewModel(
    val schedulerProvider: SchedulerProvider,
    val flightSearchLookup: FlightSearchLookup,
    private val logUtils: Logger2,
    backgroundObserver: SessionStateProvider,
    val userSession: CrashReporter
) : DisposableViewModel() {

    /**
     * As a SingleLiveEvent, it carries loading and error states as one-off events; showError and
     * the state-tracking operators in init and saveSearch write to it.
     */
    val pageState: SingleLiveEvent<UiState> = SingleLiveEvent()

    val recentSearches: MutableLiveData<List<FlightRecentSearchUiModel>> = MutableLiveData()

    init {
        // The session subscription is kept in disposables, and only Loading emissions act; every
        // other session state is ignored.
        disposables.add(
            backgroundObserver.observeSession()
                .logFlowableErrors(userSession)
                .applyFlowableSchedulers(schedulerProvider)
                .subscribe(
                    {
                        // Each Loading emission starts a fresh sync without cancelling one still
                        // in flight, so two Loading states in a row can issue two fetches and two
                        // inserts.
                        if (it == SessionState.Loading) {
                            val repository = flightSearchLookup.flightRecentSearchRepository
                            // Recent searches are synced from the server only for logged-in Gigya accounts
                            val syncCompletable: Completable =
                                if (repository.accountInfo.getAccountType() == AccountType.GIGYA &&
                                    repository.authStore.isAuthenticated()
                                ) {
                                    val single = repository.api.getFlightRecentSearches()
                                    // Each server search becomes an entity field by field.
                                    val transformedSingle = SingleMap(single) { searches: List<FlightRecentSearch> ->
                                        searches.map {
                                            // Arguments are positional, so their order must match
                                            // the entity constructor; every server field is copied
                                            // as received.
                                            FlightRecentSearchEntity(
                                                it.searchId,
                                                it.timestamp,
                                                it.departureDate,
                                                it.returnDate,
                                                it.departureAirportCode,
                                                it.departureAirportName,
                                                it.destinationAirportCode,
                                                it.destinationAirportName,
                                                it.flexible,
                                                it.numberOfAdults,
                                                it.numberOfChildren,
                                                it.childrenAges
                                            )
                                        }
                                    }
                                    // The stored searches are replaced by the server's in one transaction.
                                    val finalSingle = SingleDoOnSuccess(transformedSingle) { entities: List<FlightRecentSearchEntity> ->
                                        repository.flightRecentSearchDao.insertAll(entities)
                                    }
                                    // CompletableFromSingle drops the inserted list and signals
                                    // only completion or the fetch or insert error.
                                    CompletableFromSingle(finalSingle)
                                } else {
                                    // For other account types, or when not authenticated, the sync
                                    // completes at once without touching the network or the
                                    // database.
                                    CompletableEmpty.INSTANCE
                                }
                            val completable = syncCompletable
                                .logCompletableErrors(userSession)
                                .applyCompletableSchedulers(schedulerProvider)
                                .trackCompletableState(pageState)
                            // Both callbacks are no-ops, so the outcome reaches the screen through
                            // the logging and pageState-tracking operators above, not through this
                            // observer.
                            val observer = CallbackCompletableObserver(Functions.emptyConsumer(), Functions.EMPTY_ACTION)
                            completable.subscribe(observer)
                            disposables.add(observer)
                        }
                    },
                    {
                        // An error from the session stream becomes an error state and a log entry;
                        // after an error that stream has terminated, so no further syncs start.
                        showError(it)
                        logUtils.logError(FlightRecentSearchesViewModel::class.java.name, it)
                    }
                )
        )
    }

    /**
     * The entity is built on the calling thread, while the insert runs on the schedulers set by
     * applyCompletableSchedulers, so this returns before the row is written.
     */
    fun saveSearch(flightSearchEntity: FlightSearchLatestFormEntity) {
        val repository = flightSearchLookup.flightRecentSearchRepository
        val mapper = flightSearchLookup.flightSearchDao
        // A null passenger list counts as no passengers, so adults and children both come out as
        // 0.
        val passengers = flightSearchEntity.passengerList ?: emptyList()
        val adults = passengers.countAdults()
        val children = passengers.countChildren()
        val childAges = passengers.getChildAndInfantAges()
        // A missing airport gives an empty name here, and an empty airport id in the entity,
        // rather than null.
        val departureAirportName = flightSearchEntity.flightFrom?.airportName ?: ""
        val arrivalAirportName = flightSearchEntity.flightTo?.airportName ?: ""
        val dateUtils = mapper.dateHelper
        val timestamp = dateUtils.formatWithZone(dateUtils.getCurrentDate(), TuiDateFormat.FORMAT_ZONE_TIMESTAMP)
        // The key uses countChildOrInfant, while the stored children field uses countChildren.
        val hashAdults = (flightSearchEntity.passengerList ?: emptyList()).countAdults()
        val hashChildAndInfantCount = (flightSearchEntity.passengerList ?: emptyList()).countChildOrInfant()
        val hashChildAndInfantAges = (flightSearchEntity.passengerList ?: emptyList()).getChildAndInfantAges()
        val oneWay = flightSearchEntity.oneWay
        val departureAirport = flightSearchEntity.flightFrom
        val arrivalAirport = flightSearchEntity.flightTo
        val departureDate = flightSearchEntity.dateFrom
        val returnDate = flightSearchEntity.dateTo
        // The id is derived from the search criteria
        val id = ("$oneWay$departureAirport$arrivalAirport$departureDate$returnDate" +
            "$hashAdults$hashChildAndInfantCount$hashChildAndInfantAges").hashCode().toString()
        // The id is the decimal hashCode of oneWay, the string forms of both airports and dates,
        // and the passenger figures joined together. The timestamp is not part of it, so saving
        // the same search twice yields the same id. Dates are stored as FORMAT_DATE strings, and
        // flexible is stored as null.
        val recentSearchEntity = FlightRecentSearchEntity(
            id,
            timestamp,
            mapper.dateHelper.formatWithZone(flightSearchEntity.dateFrom, TuiDateFormat.FORMAT_DATE),
            mapper.dateHelper.formatWithZone(flightSearchEntity.dateTo, TuiDateFormat.FORMAT_DATE),
            flightSearchEntity.flightFrom?.airportId ?: "",
            departureAirportName,
            flightSearchEntity.flightTo?.airportId ?: "",
            arrivalAirportName,
            null,
            adults,
            children,
            childAges
        )
        // The insert runs lazily inside fromAction. On failure the error is logged to the crash
        // reporter, turned into an error state by showError and written to the log, while
        // pageState follows loading through the toggle.
        addDisposableUnchecked(
            Completable.fromAction { repository.flightRecentSearchDao.insert(recentSearchEntity) }
                .logCompletableErrors(userSession)
                .applyCompletableSchedulers(schedulerProvider)
                .trackCompletableStateWithToggle(pageState, booleanToLoadingState)
                .subscribe(
                    Functions.EMPTY_ACTION,
                    {
                        showError(it)
                        logUtils.logError(FlightRecentSearchesViewModel::class.java.name, it)
                    }
                )
        )
    }

    /**
     * A picked recent search has already become the current form; its old entry is removed and
     * the form is stored again as the newest recent search.
     */
    fun onSearchSelected(search: FlightSearchLatestFormEntity, selectedSearchId: String): Completable =
        flightSearchLookup.flightRecentSearchRepository.flightRecentSearchDao.deleteBySearchId(selectedSearchId)
            .applyCompletableSchedulers(schedulerProvider)
            .doOnComplete { saveSearch(search) }

    /**
     * Maps stored recent searches to list items. Passengers are rebuilt with the passenger
     * configuration of the current flight form; with no stored form the default configuration is
     * used.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadRecentSearchUiModels(searches: List<FlightRecentSearchEntity>): Flowable<List<FlightRecentSearchUiModel>> =
        flightSearchLookup.flightSearchRepository.loadSearchForm()
            .onErrorReturnItem(FlightSearchLatestFormEntity())
            .map { form ->
                SearchCallbacks(
                    flightSearchLookup.flightRecentSearchRepository,
                    form.defaultConfigurations.flightToConfiguration(),
                    12
                ).apply(searches) as List<FlightRecentSearchUiModel>
            }
            .toFlowable()

    /**
     * Any throwable is reduced to its network status and posted as an error UiState. setValue is
     * the main-thread LiveData setter, so callers must already be on the main thread.
     */
    fun showError(throwable: Throwable) {
        val errorState = ErrorState.StatusError(throwable.asNetworkError().status)
        pageState.setValue(
            UiState.ErrorUiState(errorState)
        )
    }
}
