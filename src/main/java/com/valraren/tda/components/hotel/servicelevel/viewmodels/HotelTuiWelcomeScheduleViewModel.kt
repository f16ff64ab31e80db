/*
 * Publishes visiting-hours state for the welcome schedule as a read-only StateFlow, fed from the
 * repository's service-level state. The first observeRules() call and each load() call launch a
 * coroutine in viewModelScope that does the same work. The coroutine resets the state to Hidden,
 * skips null service levels, and maps the tuiWelcome part through the mapper on the IO dispatcher.
 * It then writes each result as Display, or writes Empty if the upstream flow throws.
 */
package com.valraren.tda.components.hotel.servicelevel.viewmodels

import androidx.lifecycle.viewModelScope
import com.valraren.tda.components.tuiwelcome.servicelevel.mapper.ScheduleVisitingHoursMapper
import app.dispatch5.DispatcherProvider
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
import app.hotel.servicelevel2.HotelServiceLevelRepository
import app.viewmodel.DisposableViewModel
import app.welcome.visitinghours.VisitingHoursState

class HotelTuiWelcomeScheduleViewModel(
    private val repository: HotelServiceLevelRepository,
    private val mapper: ScheduleVisitingHoursMapper,
    private val dispatcherProvider: DispatcherProvider
) : DisposableViewModel(), RuleRepository {

    private val stateFlow = MutableStateFlow<VisitingHoursState>(VisitingHoursState.Hidden)
    /**
     * This block runs once, on the first observeRules() call, and starts the collection; later
     * calls get the same flow without launching again.
     */
    private val lazyState = lazy {
        viewModelScope.launch {
            stateFlow.value = VisitingHoursState.Hidden
            repository.serviceLevelState
                .asStateFlow()
                .filterNotNull()
                .map { mapper.toVisitingHours(it.tuiWelcome) }
                .flowOn(dispatcherProvider.ioDispatcher())
                .catch {
                    // catch sits after flowOn, so it also covers mapper failures; after Empty is
                    // written, collection ends.
                    stateFlow.value = VisitingHoursState.Empty
                }
                .collectLatest { stateFlow.value = VisitingHoursState.Display(uiStates = it) }
        }
        stateFlow.asStateFlow()
    }

    override fun observeRules(): StateFlow<VisitingHoursState> = lazyState.value

    /**
     * Returns the launched Job, so a caller can cancel this collection.
     */
    override fun load() = viewModelScope.launch {
        stateFlow.value = VisitingHoursState.Hidden
        repository.serviceLevelState
            .asStateFlow()
            .filterNotNull()
            .map { mapper.toVisitingHours(it.tuiWelcome) }
            .flowOn(dispatcherProvider.ioDispatcher())
            .catch {
                stateFlow.value = VisitingHoursState.Empty
            }
            .collectLatest { stateFlow.value = VisitingHoursState.Display(uiStates = it) }
    }
}
