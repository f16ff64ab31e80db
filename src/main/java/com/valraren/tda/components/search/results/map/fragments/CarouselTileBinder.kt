package com.valraren.tda.components.search.results.map.fragments

import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.subscribeCompletableWithScheduler
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.search.pax.model.PaxPassengerModel
import com.valraren.tda.components.search.results.map.adapters.MapResultsListener
import com.valraren.tda.components.search.results.map.models.ZendeRaMapResultsCarouselTileUiModel
import io.reactivex.internal.functions.Functions
import io.reactivex.Completable
import app.dispatch6.SwitchingCallback
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType

/**
 * Forwards map tile actions to the fragment's view model. Every subscription is added to the view
 * model's disposables so it is disposed along with the view model.
 */
class CarouselTileBinder(private val fragment: ZendeRaMapResultsFragment) : MapResultsListener() {
    override fun onModelAction(model: BaseViewModel) {
        // The pair carries the current tab position and the holidays panel title into the details
        // lookup.
        val departureView = Pair(fragment.itemType, fragment.stringProvider.getString(R.string.search_panel_holidays_title))
        val viewModel = fragment.viewModel
        // The cast throws if a model of any other type reaches this listener. The launcher saves
        // the holiday as recently viewed and opens its details.
        viewModel.addDisposable(
            viewModel.prideVoLauncherInteractor.createLaunchAction(model as ZendeRaMapResultsCarouselTileUiModel, departureView)
                .applySingleSchedulers(viewModel.schedulerProvider)
                .subscribe({ }, Functions.ON_ERROR_MISSING),
        )
    }

    override fun onShortlistClick(model: ZendeRaMapResultsCarouselTileUiModel) {
        val viewModel = fragment.viewModel
        val searchTabPosition = fragment.itemType
        // A shortlist id of -1 means the tile is not shortlisted yet
        if (model.shortlistId != -1L) {
            // The tile is already shortlisted, so it is removed by its id. The shortlist observer
            // reloads the tiles once the entry is gone.
            viewModel.addDisposable(
                viewModel.holidayShortListInteractor.removeFromShortlist(model.shortlistId)
                    .subscribeCompletableWithScheduler(viewModel.schedulerProvider),
            )
        } else {
            // Passengers are read from the current search form so the new shortlist entry matches
            // what was searched; a missing form gives no passengers.
            val shortlistInteractor = viewModel.holidayShortListInteractor
            val passengersSource = shortlistInteractor.bookingRepository.zendeRaFormAndSearchesDao
                .getZendeRaFormDataSingle(HolidayFormType.SEARCH)
                .map<List<PaxPassengerModel>> { form -> form.passengers.orEmpty() }
                .onErrorReturnItem(emptyList())
            // The entry is stored under the id of the latest recent search, which is looked up
            // before the add runs.
            viewModel.addDisposable(
                passengersSource
                    .flatMapCompletable { passengers ->
                        shortlistInteractor.service.countSearches(false).flatMapCompletable { searchId ->
                            SwitchingCallback(shortlistInteractor, model, searchTabPosition, passengers, 4)
                                .apply(searchId) as Completable
                        }
                    }
                    .doOnComplete { viewModel.onShortlistAdded(model) }
                    .subscribeCompletableWithScheduler(viewModel.schedulerProvider),
            )
        }
    }
}
