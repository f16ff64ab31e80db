/*
 * Reacts to LiveData changes for the results view model, and the fixed type decides how each value
 * is read. Type 0 takes a filters entity, and type 1 takes a list, of which only
 * ShortlistHolidayEntity items are kept; each is passed to its refresh function in viewModelScope.
 * Any other type takes a search form entity, and a null value does nothing in every branch. For a
 * form, paging is refreshed from it. An Rx chain then stamps its recent search, runs the search
 * callbacks on the fetched module config and saves notifications, with the subscription added to
 * the view model's disposables.
 */
package com.valraren.tda.components.search.results.list.viewmodels

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.valraren.database.tables.search.filters.FiltersEntity
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.subscribeCompletableWithScheduler
import com.valraren.utils.date.TuiDateFormat
import io.reactivex.Completable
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
                // The results follow the saved search: its departures, destination and date.
                viewModel.viewModelScope.launch {
                    viewModel.pagingRepository.refreshDataSource(zendeRaForm)
                }
                val interactor = viewModel.holidayRecentSearchInteractor
                // The form's unique hash picks the recent-search row whose timestamp gets updated.
                val selectedHashCode = zendeRaForm.createUniqueHash().toString()
                val recentSearches = interactor.searchRepository
                val dateUtils = recentSearches.dateHelper
                // Selecting means stamping the search with the current time, so it leads the list.
                val selectSearch = Completable.fromAction {
                    recentSearches.recentSearchesDao.updateTimestamp(
                        dateUtils.formatWithZone(dateUtils.getCurrentDate(), TuiDateFormat.FORMAT_ZONE_TIMESTAMP),
                        selectedHashCode
                    )
                }
                val moduleConfig = interactor.shortlistRepository.fetchConfig(
                    interactor.stringProvider.getString(R.string.module_config_name_holiday_search)
                )
                // Order matters here. The timestamp update completes before the config Single is
                // subscribed and flat-mapped through the callbacks, and only then does the
                // notification save start. Because of the preceding observeOn, that save starts on
                // the main scheduler.
                viewModel.addDisposable(
                    selectSearch
                        .andThen(SingleFlatMapCompletable(moduleConfig, SearchCallbacks(interactor, zendeRaForm, 13) as Function<SeasonSelectorWrapper, CompletableSource>))
                        .observeOn(viewModel.schedulerProvider.mainScheduler())
                        .andThen(
                            NotificationSaveCompletable(
                                viewModel, zendeRaForm, 2
                            )
                        )
                        .subscribeCompletableWithScheduler(viewModel.schedulerProvider)
                )
            }

        }

    }
}
