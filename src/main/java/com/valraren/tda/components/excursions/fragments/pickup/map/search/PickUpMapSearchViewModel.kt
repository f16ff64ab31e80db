/*
 * Loads every pick-up from the repository, flattens the groups into list items, and exposes the
 * list and its load state through LiveData for the search screen. The first full load runs once
 * through resultsLazy. Other callers subscribe to fetchResults themselves and write into the same
 * results LiveData.
 */
package com.valraren.tda.components.excursions.fragments.pickup.map.search

import androidx.lifecycle.MutableLiveData
import com.valraren.tda.TdaConsumers
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.excursions.fragments.pickup.map.PickupAnalytics
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.trackSingleState
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleCache
import excursions.pickups.PickupsRepository
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel

class PickUpMapSearchViewModel(
    internal val excursionExtras: ExcursionsFragmentExtras,
    private val repository: PickupsRepository,
    private val schedulerProvider: SchedulerProvider,
    private val mapper: PickUpMapItemMapper,
    internal val selectionPublisher: PickUpMapSelectionPublisher,
    internal val analytics: PickupAnalytics,
    internal val routeFactory: RouteNavigator,
    private val crashlyticsHandler: CrashReporter
) : DisposableViewModel() {

    /**
     * Evaluated on first access; throws IllegalArgumentException with this message if the extras
     * carry no id.
     */
    internal val excursionId by lazy {
        requireNotNull(excursionExtras.excursionId) { "Invalid excursionId. It cannot be null!!" }
    }

    /**
     * Only the load started by resultsLazy reports into this state.
     */
    internal val searchState = MutableLiveData<UiState>()

    internal val results = MutableLiveData<List<PickUpMapItemUiModel>>()

    /**
     * First access subscribes once and returns results; later accesses return the same LiveData
     * without fetching again.
     */
    internal val resultsLazy by lazy {
        fetchResults()
            .trackSingleState(searchState)
            .subscribe(ResultsConsumer(this), TdaConsumers.consumeOnError)
            .also(disposables::add)

        results
    }

    /**
     * Each call builds a new SingleCache and so starts a new repository request. Items keep the
     * repository's order and pair latitude with longitude.
     */
    internal fun fetchResults(): Single<List<PickUpMapItemUiModel>> {
        return SingleCache(
            repository
                .getAllPickups()
                .map { excursionsUiModels ->
                    excursionsUiModels
                        .flatMap { uiModel ->
                            uiModel.items.map { pickUp ->
                                PickUpMapItemUiModel(pickUp.id, pickUp.name, Pair(pickUp.latitude, pickUp.longitude))
                            }
                        }
                }
                .logSingleErrors(crashlyticsHandler)
                .applySingleSchedulers(schedulerProvider)
        )
    }
}
