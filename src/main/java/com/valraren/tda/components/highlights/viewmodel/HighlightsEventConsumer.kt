/*
 * Applies one kind of subscription result, chosen by eventType, to the highlights view model. Most
 * cases publish cards, report an error or store a value. Case 3 does the main work: it sets the
 * welcome text, shows a network error as a snack bar before the cards, and tracks the booking.
 * shouldDisplayGolHomeCard from case 5 feeds HighlightsDataMapper, and emptyBooking from case 6
 * decides the welcome text in case 3.
 */
package com.valraren.tda.components.highlights.viewmodel

import com.valraren.network.models.error.NetworkErrorModel
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.ui.viewmodels.ErrorScreenType
import com.valraren.tda.components.highlights.data.uimodels.BaseCardUIModel
import io.reactivex.functions.Consumer
import com.valraren.tda.data.auth.BookingIdentifier
import app.viewconfig.EmptyStateViewConfig
import app.viewpager.ViewPagerIdling
import functions.ActionConsumer
import highlights.HighlightsModel
import highlights2.ErrorState2
import highlights2.HighlightsState
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.ConsumerSingleObserver

/**
 * Handles the events and results the Highlights ViewModel subscribes to.
 * [eventType] selects how the received value is handled.
 */
class HighlightsEventConsumer(
    val viewModel: HighlightsViewModel,
    val eventType: Int
) : ActionConsumer<Any> {

    /**
     * Processes the received value and updates the [HighlightsViewModel].
     *
     * @param value The event object to handle.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        when (eventType) {
            0 -> viewModel.publishCards(value as List<BaseCardUIModel>)

            1 -> viewModel.apply {
                publishCards(emptyList())
                loadHighlights(refreshing = true)
            }

            2 -> viewModel.handleError(value as Throwable)

            3 -> {
                val pair = value as Pair<*, *>
                // The state may be null; then no text or cards are set, but the booking is still
                // tracked and the view pager still marked idle.
                val state = pair.first as HighlightsState?
                val cards = pair.second as List<BaseCardUIModel>
                if (state != null) {
                    // The text is empty for an empty booking with the feature on. Otherwise it is
                    // the first message, or empty when there are no messages or the first one is
                    // empty.
                    val welcomeText = if (viewModel.emptyBooking && viewModel.featureSwitches.isFeatureEnabled()) {
                        ""
                    } else {
                        state.messages.firstOrNull()?.takeIf { it.isNotEmpty() } ?: ""
                    }
                    viewModel.setWelcomeText(welcomeText, state.backgroundImage)

                    // A non-zero error status shows the error state before the cards are handled
                    if (state.errorStatus != 0) {
                        val errorState = viewModel.emptyStateMapper.createErrorState(
                            NetworkErrorModel(status = state.errorStatus),
                            ReloadAction(viewModel)
                        ).applySingleSchedulers(viewModel.appSchedulerProvider)
                        // The cards are only handled once the error state emits: the error shows as a
                        // snack bar over the cards.
                        val observer = ConsumerSingleObserver<EmptyStateViewConfig?>(
                            Consumer { config ->
                                config?.let { viewModel.cardsState.value = ErrorState2.ErrorScreen(ErrorScreenType.SNACK_BAR, it) }
                                viewModel.publishCards(cards)
                            },
                            Functions.ON_ERROR_MISSING
                        )
                        // The observer is added to the view model's disposables so it is disposed
                        // with them. If the error state fails, ON_ERROR_MISSING sends the error to
                        // the RxJava error handler and the cards are not published.
                        errorState.subscribe(observer)
                        viewModel.disposables.add(observer)
                    } else {
                        viewModel.publishCards(cards)
                        // Success is tracked only when the error status is zero.
                        viewModel.trackStatus("success")
                    }
                }

                viewModel
                    .analyticsDimensions
                    .trackBooking(
                        viewModel.booking,
                        "home",
                    )

                // Runs after every pair, whether or not the state was null.
                ViewPagerIdling.resource.setIdleState(true)
            }

            4 -> viewModel.handleError(value as Throwable)

            // Read by HighlightsDataMapper as the gold home card state when it loads cards.
            5 -> viewModel.shouldDisplayGolHomeCard = value as Boolean

            6 -> {
                viewModel.emptyBooking = (value as BookingIdentifier).isEmpty()
            }

            7 -> {
                viewModel.booking = (value as HighlightsModel).booking
            }

            else -> viewModel.cardsState.value = ErrorState2.ErrorScreen(
                errorType = ErrorScreenType.SCREEN,
                config = value as EmptyStateViewConfig
            )
        }
    }
}
