/*
 * Routes each reactive event of the details screen to one branch chosen by the index given at
 * construction, so a single Consumer type serves as the subscribe, success, error and shortlist
 * callbacks that PrideVoViewModel attaches to its streams. Each branch casts obj to the type its
 * stream emits, then writes to the view model's LiveData, its shortlist DAO or its navigator. The
 * index must therefore match the stream a callback is attached to.
 */
package com.valraren.tda.components.pridevo.viewmodels

import com.valraren.tda.landetec.ui.viewmodels.HeaderTitleWithActionsUiModel
import com.valraren.tda.landetec.ui.viewmodels.ReviewUiModel
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity
import app.network.error.isServerError
import io.reactivex.functions.Consumer
import pridevo.uimodels.PrideVoUiModel

/**
 * Reactive callbacks of [PrideVoViewModel]; [index] selects which event is handled.
 */
class PrideVoCallback(
    val viewModel: PrideVoViewModel,
    val index: Int
) : Consumer<Any> {

    /**
     * The suppression covers the casts to List<ShortlistHolidayEntity> in the last two branches;
     * because generic arguments are erased, only the List part is checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(obj: Any) {
        when (index) {
            0 -> {
                // Refreshes the stored shortlist entry with the latest price and review data
                val uiModel = obj as PrideVoUiModel
                val interactor = viewModel.prideVoInteractor
                val shortlistId =
                    uiModel.content.filterIsInstance<HeaderTitleWithActionsUiModel>()
                        .lastOrNull()
                        ?.shortlistId
                // Here -1 marks a holiday that is not shortlisted, and a missing header yields
                // null, so no row is written in either case.
                if (shortlistId != null && shortlistId != -1L) {
                    val price = uiModel.footer.price
                    val review = uiModel.content.filterIsInstance<ReviewUiModel>().lastOrNull()
                    // The rating is turned into text for the DAO; with no review, the rating, text
                    // and image URL are all passed as empty strings rather than null.
                    val reviewRating = review?.reviewValue?.toString().orEmpty()
                    val shortlistRepository = interactor.shortlistRepositoryImpl
                    val reviewText = review?.reviewText.orEmpty()
                    val reviewImageUrl = review?.reviewImage.orEmpty()
                    // The last argument is the time taken from the repository's date helper,
                    // stored alongside the new price and review.
                    shortlistRepository.shortlistHolidayDao.updatePriceAndReview(
                        shortlistId,
                        price,
                        reviewText,
                        reviewImageUrl,
                        reviewRating,
                        shortlistRepository.dateHelper.getCurrentDate().time
                    )
                }
            }

            // Index 1 runs on subscribe, 2 on success and 3 on error, so progress shows for the
            // whole load and is hidden however it ends.
            1 -> viewModel.progressLiveData.value = true
            2 -> viewModel.progressLiveData.value = false
            3 -> viewModel.progressLiveData.value = false
            4 -> {
                val uiModel = obj as PrideVoUiModel
                // The elvis applies to the whole chain, so both a missing header and a null id
                // give -1.
                viewModel.selectedPriceLiveData.value =
                    uiModel.content.filterIsInstance<HeaderTitleWithActionsUiModel>()
                        .lastOrNull()
                        ?.shortlistId ?: -1L

                viewModel.prideVoLiveData.value = uiModel
                // On success this is false; branch 5 sets it to true for errors that do not open
                // the browser.
                viewModel.loadingState.value = false
            }
            5 -> {
                val throwable = obj as Throwable
                // A server error while a non-empty booking URL exists falls back to that URL in
                // the in-app browser; any other error, or an empty URL, sets loadingState instead.
                if (throwable.isServerError() &&
                    !viewModel.extras.bookingUrl.isNullOrEmpty()
                ) {
                    viewModel.routeFactory.openInAppBrowser(
                        viewModel.iabBuilder.buildIab(
                            url = viewModel.extras.bookingUrl.orEmpty(),
                            title = viewModel.extras.title.orEmpty(),
                            action = "GET"
                        )
                    )
                } else {
                    viewModel.loadingState.value = true
                }
            }
            // Index 6 applies shortlist rows without announcing a new selection, and every other
            // index announces it (see updateShortlistState).
            6 -> viewModel.updateShortlistState(obj as List<ShortlistHolidayEntity>, false)
            else -> viewModel.updateShortlistState(obj as List<ShortlistHolidayEntity>, true)
        }
    }
}
