package com.valraren.tda.components.highlights.fragments

import android.net.Uri
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.components.highlights.data.uimodels.BaseCardUIModel
import com.valraren.tda.components.highlights.data.uimodels.FlightCardUIModel
import com.valraren.tda.components.highlights.viewmodel.CardRemovalConsumer
import highlights2.ErrorState2
import io.reactivex.internal.observers.ConsumerSingleObserver

/**
 * Runs when the review flow invokes it. When the user's booking didn't load and not compact, it only
 * resets the cards state to Idle and opens nothing.
 */
internal class CardClickAction(
    private val fragment: HighlightsFragment,
    private val card: BaseCardUIModel,
) : () -> Unit {

    override fun invoke() {
        with(fragment.viewModel) {
            if (booking == null && emptyBooking.not() && isCompact.not()) {
                cardsState.value = ErrorState2.Idle
            } else {
                if (card.cardType == "MY_MESSAGES") {
                    shouldDisplayGolHomeCard = false
                }
                // In compact mode the booking can be null, so a null reservation code may be
                // passed.
                if (card.cardType == "FLIGHT" && (card as? FlightCardUIModel)?.checkInText != null) {
                    // Flight cards with a check-in text drop the cached home cards
                    highlightsInteractor.cacheInteractor.evictHighlightsCache(booking?.reservationCode)
                }

                // A recently viewed card with a hotelId query parameter removes that hotel. The
                // result is handled by CardRemovalConsumer, and onCardClicked is not
                // called here. Without the parameter, the card opens directly.
                if (card.cardType == "RECENTLY_VIEWED_HOLIDAYS") {
                    val hotelId = urlHelper.getQueryParam(Uri.parse(card.actionText), "hotelId")
                    if (hotelId != null) {
                        val single = recentlyViewedPrideVoInteractor
                            .removeHotel(hotelId)
                            .logSingleErrors(crashlyticsHandler)
                            .applySingleSchedulers(appSchedulerProvider)
                        val observer = ConsumerSingleObserver(
                            CardRemovalConsumer(this, card, 0),
                            CardRemovalConsumer(this, card, 1)
                        )
                        single.subscribe(observer)
                        // Added to the view model's disposables so the removal is disposed with
                        // the view model.
                        disposables.add(observer)
                    } else {
                        highlightsClickHandler.onCardClicked(card)
                    }
                } else {
                    highlightsClickHandler.onCardClicked(card)
                }
            }
        }
    }
}
