package com.valraren.tda.components.search.results.list.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.components.search.results.list.interactors.ZendeRaStateInteractor
import com.valraren.tda.components.search.results.list.mappers.SearchDateMapper
import app.scheduler.SchedulerProvider

class ZendeRaResultsViewModelFactory(
    private val interactor: ZendeRaStateInteractor,
    private val mapper: SearchDateMapper,
    private val schedulerProvider: SchedulerProvider
) : ViewModelProvider.Factory {
    /**
     * Returns this view model type whatever modelClass asks for, so the cast holds only when
     * ZendeRaResultsViewModel is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ZendeRaResultsViewModel(
            interactor,
            mapper,
            schedulerProvider
        ) as T
    }
}
