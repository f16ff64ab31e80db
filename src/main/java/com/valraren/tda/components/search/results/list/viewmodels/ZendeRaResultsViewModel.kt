/*
 * Holds the edit-container UI state for the results search form and a Unit event stream. uiState
 * is a MediatorLiveData fed by the interactor's search form LiveData, with consecutive equal
 * values dropped. Each change goes to an ObserverDispatcher of type 6 built with this view model.
 * Values arrive only while uiState itself has an active observer.
 */
package com.valraren.tda.components.search.results.list.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.distinctUntilChanged
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.components.preferences.fragments.ObserverDispatcher
import com.valraren.tda.components.search.results.list.interactors.ZendeRaStateInteractor
import com.valraren.tda.components.search.results.list.mappers.SearchDateMapper
import com.valraren.tda.components.search.results.list.models.ui.ZendeRaListResultsEditContainerUiModel
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel

class ZendeRaResultsViewModel(
    interactor: ZendeRaStateInteractor,
    internal val mapper: SearchDateMapper,
    internal val schedulerProvider: SchedulerProvider
) : DisposableViewModel() {

    val events = SingleLiveEvent<Unit>()

    val uiState = MediatorLiveData<ZendeRaListResultsEditContainerUiModel>().apply {
        addSource(
            interactor.searchFormLiveData.distinctUntilChanged(),
            ObserverDispatcher(this@ZendeRaResultsViewModel, 6)
        )
    }

}
