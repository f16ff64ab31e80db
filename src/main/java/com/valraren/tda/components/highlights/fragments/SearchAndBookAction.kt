/*
 * Handles a search-and-book tap on a highlight card once the review flow runs it. It tracks the
 * tap and, when the tab has a target, opens that target in the in-app browser under the highlights
 * tab. Tracking needs only the guard to pass, while opening also needs a non-empty target.
 */
package com.valraren.tda.components.highlights.fragments

import com.valraren.tda.R
import com.valraren.tda.components.highlights.data.SearchAndBookTab
import com.valraren.tda.components.highlights.data.uimodels.BaseCardUIModel
import highlights2.ErrorState2

internal class SearchAndBookAction(
    private val fragment: HighlightsFragment,
    private val card: BaseCardUIModel,
    private val tab: SearchAndBookTab,
) : () -> Unit {

    /**
     * Same guard as CardClickAction: when the user's booking didn't load and not compact, only the
     * state is reset to Idle.
     */
    override fun invoke() {
        with(fragment.viewModel) {
            if (booking == null && emptyBooking.not() && isCompact.not()) {
                cardsState.value = ErrorState2.Idle
            } else {
                // The tracking ID is the tab code when it is non-empty, and the card type
                // otherwise; for example, a null or empty code falls back to card.cardType.
                val id: String = tab.code.takeIf {
                    it.isNullOrEmpty().not()
                } ?: card.cardType
                highlightsClickHandler.tracker.trackHomecards(id, card.title)
                // Tracking has already happened at this point, so a tab with no target is still
                // tracked but opens nothing.
                if (!tab.action?.target.isNullOrEmpty()) {
                    // The page is built from the tab's target plus the card's title, action,
                    // headers, body and style.
                    highlightsClickHandler.router.openInAppBrowserWithId(
                        highlightsClickHandler.iabRoutes.buildIab(
                            url = tab.action?.target ?: "",
                            title = card.title,
                            action = card.action,
                            headers = card.getHeaders(),
                            body = card.getBody(),
                            style = card.style
                        ),
                        R.id.tabHighlights
                    )
                }
            }
        }
    }
}
