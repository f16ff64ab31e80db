/*
 * Fetches a list of pickups once with search and then filters that stored list locally while the
 * user types. search stores the mapped list in items and reports Loading, Error and IdleState
 * through state. Queries pushed into queryRelay are debounced by 200 ms on the injected
 * debounceScheduler and passed to filter. The result is then emitted as TabsVisibility followed by
 * FilteredPickups. Filtering only sees the list from the last successful search, and both
 * subscriptions live in disposables until the view model is cleared.
 */
package app.pickups

import androidx.lifecycle.MutableLiveData
import app.excursion.pickup.PickupViewModelMapper
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel
import appcontext.LocaleProvider
import com.jakewharton.rxrelay2.PublishRelay
import com.valraren.tda.landetec.extensions.applyObservableSchedulers
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.dropFirst
import com.valraren.tda.landetec.extensions.logObservableErrors
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.excursions.models.pickups.PickupDetailUiModel
import com.valraren.tda.components.excursions.models.pickups.PickupHeaderUiModel
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import excursions.pickups.PickupsRepository
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import tracking.ShortlistTracker

class PickupsSearchViewModel(private val repository: PickupsRepository,
                             private val schedulerProvider: SchedulerProvider,
                             private val mapper: PickupViewModelMapper,
                             debounceScheduler: Scheduler,
                             private val localeProvider: LocaleProvider,
                             internal val routeFactory: RouteNavigator,
                             internal val analytics: ShortlistTracker,
                             private val crashlyticsHandler: CrashReporter
) : DisposableViewModel() {

    sealed class SearchState {
        object IdleState : SearchState()
        data class TabsVisibility(val show: Boolean) : SearchState()
        data class Loading(val showLoader: Boolean) : SearchState()
        data class Error(val show: Boolean) : SearchState()
        data class FilteredPickups(val pickups: List<BaseViewModel>) : SearchState()
    }

    /**
     * Stays null until the first successful search; while null, every query filters to an empty
     * list.
     */
    private var items: List<BaseViewModel>? = null
    /**
     * The view pushes raw query text here; only a value that is followed by 200 ms of quiet
     * reaches filter.
     */
    internal val queryRelay = PublishRelay.create<String>()
    val state = MutableLiveData<SearchState>()

    init {
        queryRelay.debounce(200, TimeUnit.MILLISECONDS, debounceScheduler)
            .map { filter(it) }
            .logObservableErrors(crashlyticsHandler)
            .applyObservableSchedulers(schedulerProvider)
            .subscribe {
                // Tabs are shown exactly when the filtered list is empty, including for a blank
                // query; this is sent before the list itself.
                state.value = SearchState.TabsVisibility(it.isEmpty())
                state.value = SearchState.FilteredPickups(it)
            }
            .apply {
                disposables.add(this)
            }
    }

    private fun filter(query: String): List<BaseViewModel> {
        // Walks the stored list one element at a time. Headers are always kept, and details are
        // kept only if their name contains the query. A blank query, or a walk that finds no
        // matching detail, gives an empty list.
        val q = query.lowercase(localeProvider.currentLocale()).trim()
        var pickups: List<BaseViewModel> = emptyList()
        var list = items
        while (true) {
            // The list has been used up and at least one detail matched, so the collected result
            // is tidied and returned.
            if (list.isNullOrEmpty() && !pickups.all { it is PickupHeaderUiModel }) {
                // Drop a leading header that is directly followed by another header, then a trailing header
                val first = pickups.first()
                if (first is PickupHeaderUiModel &&
                    pickups.getOrNull(pickups.indexOf(first) + 1) is PickupHeaderUiModel) {
                    pickups = pickups - first
                }
                // Only a single trailing header is removed; a header left between two groups
                // without matching details stays.
                val last = pickups.last()
                if (last is PickupHeaderUiModel) pickups = pickups - last
                return pickups
            }
            // Also true on the first pass when items is null, because all on an empty list is
            // true.
            if (q.isBlank() || (list.isNullOrEmpty() && pickups.all { it is PickupHeaderUiModel })) break
            val model = list?.firstOrNull()
            val result =
                    when (model) {
                        is PickupHeaderUiModel -> model
                        is PickupDetailUiModel ->
                            if (model.name.contains(q, ignoreCase = true)) {
                                // Rebuilds the detail with the match range as start and end index
                                // in the lowercased name. For example, "Hotel Sol" with query
                                // "sol" gives the pair (6, 9).
                                PickupDetailUiModel(
                                        model.dataId,
                                        model.name,
                                        Pair(
                                                first = model.name.lowercase(localeProvider.currentLocale()).indexOf(q),
                                                second = model.name.lowercase(localeProvider.currentLocale()).indexOf(q) + q.length
                                        )
                                )
                            } else null
                        else -> null
                    }
            result?.let { pickups = pickups + it }
            // The loop only ends through the checks above, so this step must shrink the list until
            // it is empty.
            list = list?.dropFirst()
        }

        return emptyList()
    }

    /**
     * On success the order is Loading(true), Error(false), IdleState, Loading(false). On failure
     * it is Loading(true), Error(true), Loading(false).
     */
    fun search(query: String) {
        repository.getPickups(query)
            .map {
                mapper.mapPickups(it)
            }
            .logSingleErrors(crashlyticsHandler)
            .applySingleSchedulers(schedulerProvider)
            .doOnSuccess {
                state.value = SearchState.Error(false)
            }
            .doOnSubscribe {
                state.value = SearchState.Loading(true)
            }
            .doFinally {
                state.value = SearchState.Loading(false)
            }
            .subscribe(
                {
                    // The new list is not filtered again here; the shown results change only with
                    // the next query.
                    items = it
                    state.value = SearchState.IdleState
                },
                {
                    state.value = SearchState.Error(true)
                }
            )
            .apply {
                disposables.add(this)
            }
    }
}
