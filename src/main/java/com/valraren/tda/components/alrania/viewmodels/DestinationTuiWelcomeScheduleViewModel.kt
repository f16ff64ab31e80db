/*
 * Exposes visiting-hours state for one destination as a StateFlow that starts as Hidden. The first
 * observeRules call triggers load, which reads destinationId from the SavedStateHandle and
 * observes the stored welcome data through WelcomeScheduleFlow. Each item is mapped with
 * ScheduleVisitingHoursMapper on the IO dispatcher and published as Display, and once the source
 * stops, the state becomes Empty.
 */
package com.valraren.tda.components.alrania.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.destination.welcome.TuiWelcomeRepository
import app.destination.welcome.WelcomeScheduleFlow
import app.dispatch5.DispatcherProvider
import app.viewmodel.DisposableViewModel
import app.welcome.TuiWelcome
import app.welcome.visitinghours.VisitingHoursState
import com.valraren.tda.components.tuiwelcome.servicelevel.mapper.ScheduleVisitingHoursMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import rules.RuleRepository

class DestinationTuiWelcomeScheduleViewModel(
    private val dispatcherProvider: DispatcherProvider,
    private val serviceLevelMapper: ScheduleVisitingHoursMapper,
    private val savedStateHandle: SavedStateHandle,
    private val repository: TuiWelcomeRepository,
) : DisposableViewModel(), RuleRepository {

    private val stateFlow = MutableStateFlow<VisitingHoursState>(VisitingHoursState.Hidden)
    /**
     * The lazy block makes loading start on the first observation and run only once, so later
     * observeRules calls return the same read-only flow.
     */
    private val scheduleFlow = lazy {
        load()
        stateFlow.asStateFlow()
    }

    override fun observeRules(): StateFlow<VisitingHoursState> {
        return scheduleFlow.value
    }

    override fun load(): Job {
        return viewModelScope.launch {
            // Reset so that a repeated load shows Hidden until new data arrives.
            stateFlow.value = VisitingHoursState.Hidden
            val destinationId: String = savedStateHandle.get<String>("destinationId").orEmpty()

            // Stored destination content, mapped by the repository
            val schedule = WelcomeScheduleFlow(repository.dao.observeById(destinationId).filterNotNull(), repository).filterNotNull()
                .map { it: TuiWelcome -> serviceLevelMapper.toVisitingHours(it) }
                .flowOn(dispatcherProvider.ioDispatcher())

            // onCompletion also runs when the flow is cancelled, for example when viewModelScope
            // is cleared, so Empty then replaces the last Display.
            schedule.onCompletion {
                stateFlow.value = VisitingHoursState.Empty
            }.collectLatest {
                stateFlow.value = VisitingHoursState.Display(it)
            }
        }
    }
}
