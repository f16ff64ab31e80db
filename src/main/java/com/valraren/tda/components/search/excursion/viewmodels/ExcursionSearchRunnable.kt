/*
 * An RxJava Action that runs one of sixteen fixed clear, reset or dismiss operations, chosen by
 * the integer id given at construction, on a target held only as Any. Each branch casts target to
 * the type its operation needs, so the id and the target's type must agree, or run() throws
 * ClassCastException when invoked. Nothing is computed or returned; every branch works only
 * through side effects on the target's state, DAOs or cache.
 */
package com.valraren.tda.components.search.excursion.viewmodels

import app.dorvevan.DorveVanViewModel
import com.valraren.network.cache.OkHttpCacheEvictor
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.clearState
import com.valraren.tda.landetec.base.state.setIdle
import com.valraren.tda.components.search.holiday.departurepicker.models.dismiss
import com.valraren.tda.components.search.holiday.velrinia.viewmodels.ZendeRaVelriNiaViewModel
import com.valraren.tda.components.search.more.viewmodel.SearchMoreFormViewModel
import com.valraren.tda.components.search.pax.presenter.PaxPresenter
import com.valraren.tda.components.search.recentsearches.viewmodels.HolidayRecentSearchesViewModel
import com.valraren.tda.components.search.results.list.repositories.ZendeRaResultsRepository
import com.valraren.tda.components.shortlist.models.ShortlistStatus
import com.valraren.tda.components.shortlist.repository.ShortlistRepositoryImpl
import com.valraren.tda.components.shortlist.viewmodel.ShortlistViewModel
import callerio.ZendeRaDatePickerRepository
import app.search.departure.DeparturePickerRepository
import meldetix.ZendeRaDepartureViewModel
import zendera.HolidayVelriNiaRepository
import ixritor.ZendeRaRepository
import ixritor.ZendeRaResponseRepository
import app.telnenia.ZendeRaFormRepository
import io.reactivex.functions.Action
import bradeno.RecentSearchStore
import app.search.more.SearchMoreState

/**
 * Holding target as Any lets a single Action class stand in for many small callbacks; the id, not
 * the type, selects what happens.
 */
class ExcursionSearchRunnable(private val target: Any, private val id: Int) : Action {
    override fun run() {
        // Ids 0 through 15 each have a branch; any other value, including negatives, falls to else
        // and treats target as ShortlistViewModel.
        when (id) {
            // Id 0 replaces the whole search list with one Loading item carrying false, rather
            // than appending to it.
            0 -> return (target as ExcursionSearchViewModel).searchItems.setValue(
                listOf(
                    ExcursionSearchViewModel.SearchItem.Loading(
                        false
                    )
                )
            )

            1 -> return (target as DorveVanViewModel).uiState.postValue(UiState.InitialUiState)
            2 -> return (target as ZendeRaDatePickerRepository).zendeRaDatePickerConfigDao.clearZendeRaDatePickerConfig()
            3 -> return (target as DeparturePickerRepository).zendeRaDeparturePickerConfigDao.clearZendeRaDeparturePickerConfig()
            4 -> return (target as ZendeRaDepartureViewModel).loadingState.dismiss()
            5 -> return (target as HolidayVelriNiaRepository).velriNiaConfigDao.clearZendeRaVelriNiaConfig()
            6 -> return (target as ZendeRaVelriNiaViewModel).errorState.setIdle()
            // The three DAO clears run in this order; if one throws, the ones after it are
            // skipped.
            7 -> return (target as ZendeRaRepository).let {
                it.configDao.clearZendeRaConfiguration()
                it.resultsDao.deleteAll()
                it.formDao.clearZendeRaFormConfig()
            }

            8 -> return (target as ZendeRaResponseRepository).responseDao.clearResponses()
            9 -> return (target as SearchMoreFormViewModel).postEvent(SearchMoreState.Loading(false))
            // resetSelection always runs, while dismiss is skipped when no view is attached,
            // because view is nullable.
            10 -> {
                (target as PaxPresenter<*>).also {
                    it.resetSelection()
                    it.view?.dismiss()
                }
                return
            }

            11 -> return (target as RecentSearchStore).recentSearchesDao.deleteAll()
            12 -> return (target as HolidayRecentSearchesViewModel).syncRecentSearches()
            // Unlike id 7, this clears only the results table and leaves config and form data in
            // place.
            13 -> return (target as ZendeRaResultsRepository).let {
                it.resultDao.deleteAll()
            }

            14 -> return (target as ZendeRaFormRepository).let {
                it.cacheManager.evictEndpoints(OkHttpCacheEvictor.holidayEndpoints)
            }

            // Marks shortlisted holidays up to the current moment as INVALID_DATE while leaving
            // entries whose status is EXPIRED unchanged; the cutoff is read from dateHelper each
            // time run() is called.
            15 -> return (target as ShortlistRepositoryImpl).let { repository ->
                repository.shortlistHolidayDao.updateStatusBefore(
                    updateStatus = ShortlistStatus.INVALID_DATE.statusId,
                    ignoreStatus = listOf(ShortlistStatus.EXPIRED.statusId),
                    untilTimestamp = repository.dateHelper.toTimestamp(
                        repository.dateHelper.getCurrentDate()
                    ).time
                )
            }

            else -> return (target as ShortlistViewModel).uiState.clearState()
        }
    }
}
