/*
 * Reads the stored searches once and gives them to the mapper for each card of the recent searches
 * template. Any other card passes through as it is.
 */
package highlights3

import com.valraren.tda.components.highlights.mappers.HolidayRecentSearchCardMapper
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.HolidayRecentSearchDao
import highlights2.HighlightsState
import io.reactivex.Single

/**
 * Fills the recent searches carousel cards with the holiday searches made last.
 */
class RecentSearchesHighlight(
    private val recentSearchDao: HolidayRecentSearchDao,
    private val cardMapper: HolidayRecentSearchCardMapper,
) : HighlightLoader {

    /**
     * Only the first emission is used. A stream that completes empty fails with
     * NoSuchElementException, which the error fallback below turns into the unchanged state.
     */
    override fun load(highlights: HighlightsState): Single<HighlightsState> =
        recentSearchDao.observeRecent()
            .firstOrError()
            .map { searches ->
                if (searches.isEmpty()) {
                    // With no searches, the same state object is returned.
                    highlights
                } else {
                    // When several cards match the template, each one gets the same searches.
                    highlights.copy(cards = highlights.cards.map { card ->
                        if (card.template == RECENT_SEARCHES_TEMPLATE) {
                            cardMapper.addRecentSearches(searches, card)
                        } else {
                            card
                        }
                    })
                }
            }
            // A failing local read leaves the cards as the server sent them.
            .onErrorReturnItem(highlights)

    private companion object {
        const val RECENT_SEARCHES_TEMPLATE = "CAROUSEL_RECENT_SEARCHES_TEMPLATE"
    }
}
