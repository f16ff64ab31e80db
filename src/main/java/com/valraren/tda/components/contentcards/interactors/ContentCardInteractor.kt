/*
 * Stores content cards in the local database and reads them back for one screen, both on the IO
 * dispatcher. updateContentCards turns cards into entities for a single DAO call.
 * getContentCardsBy maps the stored entities back to ContentCard through the mapper.
 */
package com.valraren.tda.components.contentcards.interactors

import com.valraren.core.braze.ContentCard
import com.valraren.database.tables.contentcard.ContentCardEntity
import app.dispatch5.DispatcherProvider
import contentcards.ContentCardHolder
import kotlinx.coroutines.withContext
import app.contentcards.ContentCardMapper

class ContentCardInteractor(
    private val mapper: ContentCardMapper,
    private val repository: ContentCardHolder,
    private val dispatcherProvider: DispatcherProvider,
) {
    /**
     * Cards are filtered before the one DAO call, so a list in which no card has a screenName
     * extra passes an empty list.
     */
    suspend fun updateContentCards(cards: List<ContentCard>) {
        withContext(dispatcherProvider.ioDispatcher()) {
            // Cards without a screen name are not stored.
            repository.contentCardDao.clearAndAddNewContentCards(cards.mapNotNull { card ->
                card.extras["screenName"]?.let {
                    // The position comes from the positionNumber extra: "3" becomes 3, while a
                    // missing or non-numeric value such as "x" becomes null.
                    ContentCardEntity(
                        screenName = it,
                        title = card.title,
                        text = card.text,
                        extras = card.extras,
                        iconUrl = card.iconUrl,
                        ctaTitle = card.cta?.title,
                        ctaTarget = card.cta?.target,
                        position = card.extras["positionNumber"]?.toIntOrNull()
                    )
                }
            })
        }
    }

    suspend fun getContentCardsBy(screenName: String): List<ContentCard> =
        withContext(dispatcherProvider.ioDispatcher()) {
            // Only entities that the DAO returns for this screenName are converted, each one
            // through mapper.toContentCard.
            repository.contentCardDao.getContentCards(screenName).map(mapper::toContentCard)
        }
}
