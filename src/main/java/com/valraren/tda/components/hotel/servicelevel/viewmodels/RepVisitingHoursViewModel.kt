/*
 * Exposes visiting-hours UI state that starts Hidden, switches to Display with the mapped schedule
 * once the repository's service-level state holds a non-null model, and falls back to Empty if the
 * pipeline throws. The first observeRules call starts load through a lazy value, and the
 * collection runs in viewModelScope, so it ends when the view model is cleared.
 */
package com.valraren.tda.components.hotel.servicelevel.viewmodels

import app.dispatch5.DispatcherProvider
import app.hotel.servicelevel2.HotelServiceLevelRepository
import app.viewmodel.DisposableViewModel
import app.welcome.visitinghours.VisitingHoursState
import androidx.lifecycle.viewModelScope
import com.valraren.tda.components.hotel.servicelevel.mapper.ScheduleMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import rules.RuleRepository

class RepVisitingHoursViewModel(
    private val repository: HotelServiceLevelRepository,
    private val mapper: ScheduleMapper,
    private val dispatcherProvider: DispatcherProvider,
) : DisposableViewModel(), RuleRepository {
    /**
     * Only load writes this; observers get a read-only view of it through observeRules.
     */
    private val state = MutableStateFlow<VisitingHoursState>(VisitingHoursState.Hidden)

    // Loading starts the first time the state is observed.
    private val stateLazy = lazy {
        load()
        state.asStateFlow()
    }

    override fun observeRules(): StateFlow<VisitingHoursState> {
        // Reading the lazy value runs load at most once, however many callers observe; later calls
        // return the same flow without starting another collection.
        return stateLazy.value
    }

    override fun load(): Job {
        return viewModelScope.launch {
            // Resets to Hidden so nothing stale shows while waiting for the first model.
            state.value = VisitingHoursState.Hidden
            // Null values are skipped, so the state stays Hidden until the repository first holds
            // a model.
            repository.serviceLevelState.asStateFlow()
                .filterNotNull()
                .map { repModel ->
                    mapper.map(repModel)
                }
                .flowOn(dispatcherProvider.ioDispatcher())
                .catch {
                    // This catch sits after flowOn, so it handles exceptions from the mapper on
                    // the IO dispatcher as well as from the source; once it runs, the flow
                    // completes and no further updates arrive.
                    state.value = VisitingHoursState.Empty
                }
                .collectLatest { upcomingScheduledVisits ->
                    state.value = VisitingHoursState.Display(
                        upcomingScheduledVisits
                    )
                }
        }
    }
}
