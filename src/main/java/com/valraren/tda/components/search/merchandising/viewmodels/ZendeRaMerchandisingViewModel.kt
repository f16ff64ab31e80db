/*
 * Loads merchandising cards through the interactor and exposes the result as a state flow that
 * starts in LoadingState. A launched coroutine moves the state to Loaded on success. On failure,
 * the attached ViewModelExceptionHandler sets Error by writing the internal mutable flow directly.
 * Card clicks send an analytics event and then open the card's deeplink.
 */
package com.valraren.tda.components.search.merchandising.viewmodels

import androidx.lifecycle.viewModelScope
import app.analytics.events3.DefaultAnalyticsEvent
import app.viewmodel.DisposableViewModel
import app.viewpager.ViewPagerIdling
import com.valraren.tda.components.search.merchandising.interactors.ZendeRaMerchandisingInteractor
import com.valraren.tda.components.search.merchandising.models.ZendeRaMerchandisingUiCard
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ZendeRaMerchandisingViewModel(
    private val interactor: ZendeRaMerchandisingInteractor,
    private val analytics: DefaultAnalyticsEvent,
    private val routeFactory: RouteNavigator,
    crashlyticsHandler: CrashReporter,
) : DisposableViewModel() {

    /**
     * Internal rather than private so ViewModelExceptionHandler can set the Error state; observers
     * get the read-only uiStateFlow view of it.
     */
    internal val _uiState
            : MutableStateFlow<ZendeRaMerchandisingUiState> = MutableStateFlow(ZendeRaMerchandisingUiState.LoadingState)
    val uiStateFlow
            : StateFlow<ZendeRaMerchandisingUiState> = _uiState.asStateFlow()

    private val exceptionHandler = ViewModelExceptionHandler(analytics, crashlyticsHandler.errorLogger, this)

    fun loadMerchandisingUiCards() {
        // The idling start is paired with the stop in finally, so it is released whether the fetch
        // succeeds, throws or is cancelled.
        ViewPagerIdling.startIdeling()
        // If the fetch throws, the Loaded state is not set and the exception handler sets
        // the Error state.
        viewModelScope.launch(exceptionHandler) {
            try {
                val cards = interactor.fetchMerchandisingCards()
                _uiState.value = ZendeRaMerchandisingUiState.Loaded(cards)
            } finally {
                ViewPagerIdling.stopIdeling()
            }
        }
    }

    fun onCardClicked(card: ZendeRaMerchandisingUiCard) {
        // Context data is set before sendEvent so the event carries the card name and a fixed
        // screen name.
        analytics.contextData = mapOf(
            "searchCardName" to card.analytics,
            "screen_name" to "holiday_panel"
        )
        analytics.sendEvent(AnalyticsEvents.searchCardsCarousel)
        routeFactory.openWebPage(card.deeplink)
    }
}
