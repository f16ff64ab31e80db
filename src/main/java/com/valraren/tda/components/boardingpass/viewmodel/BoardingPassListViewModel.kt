/*
 * Drives the boarding pass list screen. It fetches boarding pass status, maps it into row view
 * models, can put a content card at the top, and publishes the result through two LiveData fields:
 * one for loading and error state, one for the rows. A load starts on the first read of lazyItems
 * or on a direct call to loadBoardingPassStatus. Both coroutines run in viewModelScope with a
 * handler that reports uncaught exceptions, and trackScreen sends its own screen event.
 */
package com.valraren.tda.components.boardingpass.viewmodel

import app.analytics7.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import boardingpass.BoardingPassMapper
import braze.findCardByScreen
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.LoadingState
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.boardingpass.interactors.BoardingPassStatusInteractor
import com.valraren.tda.components.contentcards.interactors.ContentCardInteractor
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabUrlFormatter
import com.valraren.tda.core.utils.braze.model.ContentCardUiModel
import com.valraren.tda.data.auth.BookingIdentifierRepository
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper
import app.braze.contentcards.ContentCardMapper
import crash.logError
import app.dispatch5.DispatcherProvider
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import app.network.error.asNetworkError
import app.viewmodel.DisposableViewModel

class BoardingPassListViewModel(
    private val bookingProvider: BookingIdentifierRepository,
    private val statusInteractor: BoardingPassStatusInteractor,
    private val dispatcher: DispatcherProvider,
    private val statusMapper: BoardingPassMapper,
    private val analytics: AnalyticsTracker,
    @Suppress("UnusedPrivateMember")
    internal val routeFactory: RouteNavigator,
    private val contentCardInteractor: ContentCardInteractor,
    private val contentCardsUiModelMapper: ContentCardMapper,
    private val stringProvider: StringProvider,
    internal val urlHelper: IabUrlFormatter,
    private val crashlyticsHandler: CrashReporter,
) : DisposableViewModel() {

    /**
     * Each load sets this to loading, then to not loading, and on failure finally to a network
     * error.
     */
    val stateLiveData = MutableLiveData<UiState>()
    val itemsLiveData = MutableLiveData<List<BaseViewModel>>()

    /**
     * The first read of value starts one load without the offline error flag and returns
     * itemsLiveData. Later reads return the same LiveData without loading again, so a refresh must
     * call loadBoardingPassStatus directly.
     */
    val lazyItems = lazy {
        loadBoardingPassStatus(false)
        itemsLiveData
    }
    /**
     * Every call launches a new load and calls are not deduplicated, so overlapping loads set
     * itemsLiveData in the order they finish.
     */
    fun loadBoardingPassStatus(showOfflineError: Boolean) {
        viewModelScope.launch(ExceptionHandler(analytics, crashlyticsHandler.errorLogger)) {
            val viewModels = runCatching {
                stateLiveData.setValue(
                    UiState.LoadingUiState(
                        loadingState = LoadingState.FullScreenLoadingState(
                            isLoading = true,
                        ),
                    ),
                )
                val items = statusInteractor.getBoardingPassStatus(showOfflineError)
                // map the items and check whether a content card is shown in parallel
                val result1 = async { statusMapper.toViewModels(items) }
                val result2 = async { statusMapper.hasValidFlights(items) }
                // The content card is fetched only when hasValidFlights is true. Otherwise the
                // pair carries null and only the pass rows are shown.
                val brazeContentCard = if (result2.await()) observeBrazeContentCards() else null
                Pair(brazeContentCard, result1.await())
            }

            // Runs after both success and failure, so loading is switched off before items or the
            // error are published.
            stateLiveData.setValue(
                UiState.LoadingUiState(
                    loadingState = LoadingState.FullScreenLoadingState(
                        isLoading = false,
                    ),
                ),
            )

            viewModels.onSuccess {
                val brazeCard = it.first
                // The card is prepended only when both title and description are non-blank. For
                // example, a card with title "Offer" and an empty description is dropped, and the
                // list holds only the pass rows.
                if (brazeCard != null) {
                    brazeCard.title.isNullOrBlank().not()
                        .and(brazeCard.description.isNullOrBlank().not())
                        .let { isTitleVisible -> if (isTitleVisible) brazeCard else null }
                        ?.let { uiModel ->
                            itemsLiveData.value = listOf(uiModel) + it.second
                        } ?: run {
                        itemsLiveData.value = it.second
                    }
                } else {
                    itemsLiveData.value = it.second
                }
            }.onFailure {
                // itemsLiveData is not touched here, so it keeps any rows from an earlier
                // successful load.
                stateLiveData.value = UiState.ErrorUiState(
                    errorState = ErrorState.NetworkFailure(
                        it.asNetworkError(),
                    ),
                )
            }
        }
    }

    /**
     * Passes exceptions that escape the launched coroutine to the logError extension with the
     * crash reporter's logger. When analytics is null, nothing is reported.
     */
    private class ExceptionHandler(
        private val analytics: AnalyticsHelper?,
        private val logger: (Throwable, String) -> Unit,
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            analytics?.logError(
                throwable = exception,
                logError = logger,
            )
        }
    }

    /**
     * Reads the cards for the boarding pass page screen key and records a shown event. It returns
     * the matching card model, or an empty ContentCardUiModel when none matches, so it never
     * returns null.
     */
    private suspend fun observeBrazeContentCards(): ContentCardUiModel {
        val cards = contentCardInteractor.getContentCardsBy(
            stringProvider.getString(R.string.content_card_boarding_pass_page),
        )
        val abTestId = contentCardsUiModelMapper.findCardAbTest(
            cards = cards,
            screenStringRes = R.string.content_card_boarding_pass_page,
        )

        // When no card matches the screen, the shown event is still sent with a null card so that
        // the A/B test id is recorded.
        cards.findCardByScreen(screenName = stringProvider.getString(R.string.content_card_boarding_pass_page))?.let { it ->
            analytics.contentCardTracker.trackContentCardShown(it.title, abTestId)
        } ?: run {
            analytics.contentCardTracker.trackContentCardShown(contentCard = null, brazeAbTest = abTestId)
        }

        return contentCardsUiModelMapper
            .findCardUiModel(
                cards = cards,
                screenStringRes = R.string.content_card_boarding_pass_page,
            ) ?: ContentCardUiModel()
    }

    /**
     * Awaits the booking with a null reference and sends the screen event with its parameters. If
     * the booking fails, the event is skipped silently and never reaches the exception handler.
     */
    fun trackScreen() {
        viewModelScope.launch(ExceptionHandler(analytics, crashlyticsHandler.errorLogger)) {
            try {
                val booking = bookingProvider.getBooking(
                    bookingReference = null,
                ).await()
                analytics.trackEvent(
                    screenName = "boarding_pass_landing",
                    screenNameAndLabel = booking.asParams(),
                )
            } catch (e: Exception) {
                // screen tracking failures are ignored
            }
        }
    }
}
