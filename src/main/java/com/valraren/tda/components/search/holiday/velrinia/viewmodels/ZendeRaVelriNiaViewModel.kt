/*
 * Drives a destination picker: it loads destinations for the current selection, reruns the search
 * as the user types, and publishes results, loading and errors through LiveData. Loading starts on
 * first access to lazyResults, which calls loadInitialDestinations. That method takes the
 * selection from the SavedStateHandle when present, or else from the stored form, searches with an
 * empty query and hands the pair to RetrySuccessConsumer. search stores the query and then either
 * calls the remote search or reuses treeNodes. pickerItems and bubbleItems are MediatorLiveData
 * fed from destinationData, isLoading and selectedDestinations through VelriNiaObserver, and every
 * request's observer is added to disposables.
 */
package com.valraren.tda.components.search.holiday.velrinia.viewmodels

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.destination.DestinationExpanderHolder
import app.scheduler.SchedulerProvider
import app.search.velrinia.ZendeRaDestinationFilter
import app.search.velrinia.ZendeRaDestinationLoader
import app.search.velrinia.ZendeRaDestinationUiMapper
import app.viewmodel.DisposableViewModel
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.base.state.clearState
import com.valraren.tda.landetec.base.state.setError
import com.valraren.tda.landetec.base.state.setLoading
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.components.search.holiday.velrinia.analytics.DestinationSearchAnalytics
import com.valraren.tda.components.search.holiday.velrinia.models.data.BaseZendeRaDestinationDataModel
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationConfigModel
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationSelectedDestinationModel
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationTreeNodeItemModel
import com.valraren.tda.components.search.holiday.velrinia.models.ui.BaseZendeRaVelriNiaUiModel
import com.valraren.tda.components.search.holiday.velrinia.models.ui.ZendeRaDestinationBubblesListItemUiModel
import com.valraren.tda.components.search.holiday.velrinia.models.ui.ZendeRaDestinationDoneButtonUiModel
import com.valraren.tda.components.search.holiday.velrinia.models.ui.ZendeRaDestinationSelectionLimitReachedUiModel
import com.valraren.tda.data.auth.CrashReporter
import holiday.velrinia.DestinationSearchFunction
import holiday.velrinia.HolidayDestinationRepository
import holiday.velrinia.SelectedDestinationsCombiner
import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.internal.operators.single.SingleFlatMap
import kotlin.jvm.internal.Ref

/**
 * savedStateHandle supplies the restored selection under LIST_OF_SELECTED_DESTINATIONS and
 * receives each new query under QUERY_TEXT. interactor supplies the stored form, the form config
 * and the picker config, and session is passed to logSingleErrors on every request.
 */
@Suppress("LongParameterList")
class ZendeRaVelriNiaViewModel constructor(
    internal val interactor: HolidayDestinationRepository,
    internal val selectedDestinationsHelper: ZendeRaDestinationFilter,
    internal val uiModelsMapper: ZendeRaDestinationUiMapper,
    internal val selectionHelper: ZendeRaDestinationLoader,
    internal val expansionMapper: DestinationExpanderHolder,
    internal val schedulerProvider: SchedulerProvider,
    internal val analytics: DestinationSearchAnalytics,
    internal val savedStateHandle: SavedStateHandle,
    internal val session: CrashReporter
) : DisposableViewModel() {

    /**
     * Starts loading the destinations on first access and hands out the picker items.
     */
    val lazyResults = lazy {
        // Kotlin's lazy runs this block once, on the first read of value, and returns the cached
        // pickerItems afterwards, so the initial load is not repeated. pickerItems is declared
        // below, but it is already set, because the block only runs after construction.
        loadInitialDestinations()
        pickerItems
    }

    /**
     * Set to loading when a request subscribes and to a retryable error through showError, and
     * cleared after a successful search.
     */
    val errorState = MutableLiveData<UiState>()
    /**
     * Combines destinationData and isLoading through VelriNiaObserver types 0 and 1, which are
     * registered in init.
     */
    val pickerItems = MediatorLiveData<List<BaseZendeRaVelriNiaUiModel>>()
    val bubbleItems = MediatorLiveData<List<ZendeRaDestinationBubblesListItemUiModel>>()
    val destinationData = MutableLiveData<List<BaseZendeRaDestinationDataModel>>()
    /**
     * Handed back unchanged as the search result when a query is shorter than the config's
     * minChar; a null value becomes an empty list.
     */
    internal val treeNodes = MutableLiveData<List<ZendeRaDestinationTreeNodeItemModel>>()
    /**
     * Starts as null, so the first search runs even for an empty string; search returns early only
     * when the new text equals this value.
     */
    internal val queryText = MutableLiveData<String?>()
    val isLoading = MutableLiveData<Boolean>()
    val doneButtonState = MutableLiveData<ZendeRaDestinationDoneButtonUiModel>()
    val selectionLimitState = MutableLiveData<ZendeRaDestinationSelectionLimitReachedUiModel>()
    /**
     * Nullable: removeSelectedDestination keeps a null selection null, and search treats null as
     * an empty set.
     */
    internal val selectedDestinations = MutableLiveData<Set<ZendeRaDestinationSelectedDestinationModel>?>()

    @VisibleForTesting
    fun loadInitialDestinations() {
        // Kotlin Ref boxes let the doOnError lambda and the retry consumers share one mutable flag
        // and one error for this request; each call gets fresh boxes.
        val hasError = Ref.BooleanRef()
        val throwable = Ref.ObjectRef<Throwable>()

        // A key that is present but holds null also falls back to the stored form below.
        val destinations = if (savedStateHandle.contains(LIST_OF_SELECTED_DESTINATIONS)) {
            savedStateHandle.get<Set<ZendeRaDestinationSelectedDestinationModel>>(LIST_OF_SELECTED_DESTINATIONS)
        } else {
            null
        }
        val interactor = this.interactor
        // The stored selection is the form's whereTo list, each entry a LIST selection.
        val selection: Single<Set<ZendeRaDestinationSelectedDestinationModel>> =
            if (destinations != null) {
                Single.just(destinations)
            } else {
                // A null whereTo yields an empty selection, and toSet collapses entries that
                // compare equal. On this path the form is fetched here and again inside
                // destinationSearch.
                interactor.formMapper.fetchFormData().map { form ->
                    form.whereTo.orEmpty().map {
                        ZendeRaDestinationSelectedDestinationModel(id = it.id, name = it.name)
                    }.toSet()
                }
            }
        // The destination tree is searched with an empty query for the form with the chosen
        // selection; the result is paired with that selection.
        val scheduled = SingleFlatMap(selection) { selected: Set<ZendeRaDestinationSelectedDestinationModel> ->
            destinationSearch(selected, "").map { list -> list to selected }
        }
            .doOnError { error ->
                hasError.element = true
                // The error is recorded before logging and scheduling, and it still flows on to
                // RetryErrorConsumer.
                throwable.element = error
            }
            .logSingleErrors(session)
            .applySingleSchedulers(schedulerProvider)
        // Wrapping the scheduled chain sets the loading state as soon as the subscription starts,
        // before any result arrives.
        val withLoading = SingleDoOnSubscribe(scheduled) { showLoading() }
        // Type 1 writes the destinations, the selection and the restored query, then clears the
        // error state.
        val observer = ConsumerSingleObserver<Pair<List<BaseZendeRaDestinationDataModel>, Set<ZendeRaDestinationSelectedDestinationModel>>>(
            RetrySuccessConsumer(hasError, this, throwable, 1),
            RetryErrorConsumer(hasError, this, 1)
        )
        withLoading.subscribe(observer)
        // Tracked in disposables in the same way as every search request.
        disposables.add(observer)
    }

    /**
     * Zips the stored form (with [selected] as its whereTo) and the form config, runs the
     * destination search for [query] and maps the response to destination items.
     */
    private fun destinationSearch(
        selected: Set<ZendeRaDestinationSelectedDestinationModel>,
        query: String
    ): Single<List<BaseZendeRaDestinationDataModel>> {
        // Both sources are cast to Single<Any> to match SelectedDestinationsCombiner, which builds
        // the zipped value from the form, the config and selected once both sources emit.
        val repository = interactor
        val zipped = Single.zip(
            repository.formMapper.fetchFormData() as Single<Any>,
            repository.remoteSource.fetchFormConfig() as Single<Any>,
            SelectedDestinationsCombiner(selected)
        )
        // DestinationSearchFunction gets the repository, the query and selected, and turns the
        // zipped value into the search request; the unchecked cast only widens its input to Any.
        @Suppress("UNCHECKED_CAST")
        return SingleFlatMap(
            zipped,
            DestinationSearchFunction(repository, query, selected) as Function<Any, Single<List<BaseZendeRaDestinationDataModel>>>
        )
    }

    /**
     * Runs after every property initializer above, so the mediators and their sources exist when
     * they are linked.
     */
    init {
        pickerItems.addSource(destinationData, VelriNiaObserver(this, 0))
        pickerItems.addSource(isLoading, VelriNiaObserver(this, 1))
        bubbleItems.addSource(selectedDestinations, VelriNiaObserver(this, 2))
    }

    /**
     * Drops the bubble's destination only when no tree node shares its itemId. For example,
     * selection {A, B} with tree nodes [A] and bubble B gives {A}, while tree nodes that contain B
     * leave the selection unchanged.
     */
    fun removeSelectedDestination(
        selectedDestinationsItem: ZendeRaDestinationBubblesListItemUiModel,
        treeNodes: List<ZendeRaDestinationTreeNodeItemModel>
    ) {
        if (!treeNodes.any { it.id == selectedDestinationsItem.itemId }) {
            selectedDestinations.value = selectedDestinations.value?.filter {
                it.id != selectedDestinationsItem.itemId
            }?.toSet()
        }
    }

    fun search(query: String) {
        // Repeating the stored text does nothing: after search("Par"), a second search("Par")
        // returns here without a request.
        if (query == queryText.value) return
        val hasError = Ref.BooleanRef()
        val throwable = Ref.ObjectRef<Throwable>()

        // The query is stored and persisted before the request starts, so it stays recorded even
        // if the request fails.
        queryText.value = query
        savedStateHandle[QUERY_TEXT] = query
        // The selection is read once, at call time, so later changes do not affect this request.
        val selected = selectedDestinations.value.orEmpty()
        val source = interactor.loadVelriNiaConfig()
        // Queries shorter than the config's minChar keep the tree nodes as they are.
        val scheduled = SingleFlatMap(source) { config: ZendeRaDestinationConfigModel ->
            if (query.length >= config.minChar) {
                // With minChar 3, "Pa" (length 2) reuses treeNodes, while "Par" (length 3) runs
                // the remote search.
                destinationSearch(selected, query)
            } else {
                Single.just<List<BaseZendeRaDestinationDataModel>>(treeNodes.value.orEmpty())
            }
        }
            .doOnError { error ->
                hasError.element = true
                throwable.element = error
            }
            .logSingleErrors(session)
            .applySingleSchedulers(schedulerProvider)
        val withLoading = SingleDoOnSubscribe(scheduled) { showLoading() }
        val observer = ConsumerSingleObserver<List<BaseZendeRaDestinationDataModel>>(
            { searchResults ->
                destinationData.value = searchResults
                // A result replaces the whole destination list and clears any loading or error
                // state.
                errorState.clearState()
            },
            {
                // doOnError has already set hasError; this handler shows the retryable error.
                hasError.element = true
                showError()
            }
        )
        withLoading.subscribe(observer)
        disposables.add(observer)
    }

    fun showError() {
        // Retrying always reruns loadInitialDestinations with an empty query, whatever text the
        // failed search used.
        errorState.setError(ErrorState.RetryableError { loadInitialDestinations() })
    }

    fun showLoading() {
        errorState.setLoading()
    }

    companion object {
        /**
         * Written by search on each new query.
         */
        const val QUERY_TEXT = "QUERY_TEXT"
        /**
         * Read by loadInitialDestinations; when the key is absent, the selection comes from the
         * stored form.
         */
        const val LIST_OF_SELECTED_DESTINATIONS = "LIST_OF_SELECTED_DESTINATIONS"
    }

}
