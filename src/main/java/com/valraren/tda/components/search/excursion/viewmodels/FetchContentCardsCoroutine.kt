/*
 * Collects Braze content card updates on the default dispatcher and, for each update, records that
 * the excursions search page card was shown, together with its A/B test title.
 */
package com.valraren.tda.components.search.excursion.viewmodels

import app.braze.contentcards.ContentCardMapperImpl
import braze.findCardByScreen
import com.valraren.tda.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.rx2.asFlow

internal suspend fun ExcursionResultsViewModel2.fetchContentCards() {
    // A new card list cancels tracking still running for the previous one; the call suspends until
    // the source ends or the scope is cancelled.
    appboyContentCardObserver
        .getContentCards()
        .asFlow()
        .flowOn(dispatcherProvider.defaultDispatcher())
        .collectLatest {
            val title = ContentCardMapperImpl(excursionResultsMapper.stringProvider, excursionResultsMapper.dataSource).findCardAbTest(
                it,
                R.string.content_card_excursions_search_page
            )
            val card = it.findCardByScreen(
                excursionResultsMapper.stringProvider.getString(R.string.content_card_excursions_search_page)
            )
            // card?.title is null when no card in the list matches the page's screen name.
            brazeContentCardAnalytics.trackContentCardShown(card?.title, title)
        }
}
