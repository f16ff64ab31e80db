/*
 * Handles the events of DatePickerViewModel.fetchCalendarMode, chosen by caseIndex: 0 on
 * subscribe, 1 on success and any other value on error. Each case writes only into the owner's
 * LiveData fields and calendarMode.
 */
package app.search.datepicker

import app.date.selection.DateSelectionBase
import app.date.selection.SingleDateSelection
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.LoadingState
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.preferences.fragments.ObserverDispatcher
import com.valraren.tda.components.search.common.model.DatePickerData
import io.reactivex.disposables.Disposable
import functions.ActionConsumer

class SearchViewModelConsumer(private val owner: DatePickerViewModel, private val caseIndex: Int) : ActionConsumer<Any> {
    override fun accept(o: Any) {
        when (caseIndex) {
            0 -> {
                val viewModel = owner
                val disposable = o as Disposable
                viewModel.viewState.setValue(UiState.LoadingUiState(LoadingState.FullScreenLoadingState(true)))
            }
            1 -> {
                val viewModel = owner
                val triple = o as Triple<*, *, *>
                val datePickerData = triple.component1() as DatePickerData
                val selection = triple.component2() as DateSelectionBase
                val booleanValue = triple.component3() as Boolean
                // calendarMode must be set before the title choice and updateDoneState below, both
                // of which read it.
                viewModel.calendarMode = selection
                val config = viewModel.calendarViewConfigBuilder.createConfig(datePickerData, selection, booleanValue)
                viewModel.calendarViewConfig.setValue(config)
                val titleText = viewModel.titleText
                val interactor = viewModel.interactor
                val mode = viewModel.calendarMode
                // SingleDateSelection gets the singular title; any other selection mode gets the
                // plural one.
                titleText.setValue(if (mode is SingleDateSelection) interactor.stringProvider.getString(R.string.search_panel_date_title) else interactor.stringProvider.getString(R.string.search_panel_dates_title))
                viewModel.viewState.setValue(UiState.ContentUiState)
                // This source is added only on success, which is why fetchCalendarMode removes it
                // before starting a new load.
                viewModel.modeSource.addSource(viewModel.interactor.observeSeasonSelectorEnabled(), ObserverDispatcher(viewModel, 1))
                viewModel.updateDoneState()
            }
            else -> {
                val viewModel = owner
                val error = o as Throwable
                // Any error ends in a general error state that carries the throwable.
                viewModel.viewState.setValue(UiState.ErrorUiState(ErrorState.GeneralError(error)))
            }
        }
    }
}
