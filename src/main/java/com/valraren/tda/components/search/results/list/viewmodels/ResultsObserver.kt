package com.valraren.tda.components.search.results.list.viewmodels

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.valraren.database.tables.search.filters.FiltersEntity
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.RxSchedulerUtils
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.createUniqueHash
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import kotlinx.coroutines.launch
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity
import notification.NotificationSaveCompletable
import app.search.dispatch.SearchCallbacks
import io.reactivex.CompletableSource
import io.reactivex.functions.Function
import app.search.holiday.SeasonSelectorWrapper

class ResultsObserver(
    private val viewModel: ZendeRaListResultsViewModel,
    private val type: Int,
) : Observer<Any?> {

    /**
     * Selector 0 takes filters, 1 a shortlist and any other value a search form. A null emission
     * is skipped, and a wrong type throws ClassCastException.
     */
    override fun onChanged(t: Any?) {
        // The type selects which source this observer is attached to
        when(type) {
            0 -> (t as FiltersEntity?)?.let { filtersEntity ->
                viewModel.viewModelScope.launch {
                    refreshFilters(viewModel, filtersEntity)
                }
            }
            1 -> (t as List<*>?)?.let { list ->
                viewModel.viewModelScope.launch {
                    refreshShortlist(viewModel, list.filterIsInstance<ShortlistHolidayEntity>())
                }
            }
            else -> (t as ZendeRaFormEntity?)?.let { zendeRaForm ->

                viewModel.isRefreshing.value = true
                val interactor = viewModel.holidayRecentSearchInteractor
                // The form's hash marks the matching recent search as selected.
                val selectedHashCode = zendeRaForm.createUniqueHash().toString()
                val selectSearch = interactor.recentSearchRepository.recentSearchDao
                    .updateSelectedSearch(selectedHashCode)
                val moduleConfig = interactor.shortlistRepository.fetchConfig(
                    interactor.stringProvider.getString(R.string.module_config_name_holiday_search)
                )
                // Order matters: the selected search is updated first, then the main scheduler is
                // applied, and NotificationSaveCompletable runs last.
                RxSchedulerUtils.execute(
                    selectSearch
                        .andThen(SingleFlatMapCompletable(moduleConfig, SearchCallbacks(interactor, zendeRaForm, 13) as Function<SeasonSelectorWrapper, CompletableSource>))
                        .observeOn(viewModel.schedulerProvider.mainScheduler())
                        .andThen(
                            NotificationSaveCompletable(
                                viewModel, zendeRaForm, 2
                            )
                        ),
                    viewModel.schedulerProvider
                )
            }

        }

    }
}
