package highlights3

import com.valraren.tda.data.storage.provider.tables.search.holiday.models.RecentlyViewedPrideVoDao
import highlights2.HighlightsState
import io.reactivex.Single

/**
 * Fills the RECENTLY_VIEWED_HOLIDAYS card with the holidays viewed last (RxStepDispatcher 0).
 */
class RecentlyViewedHighlight(
    val highlightsMapper: HighlightLoaderMapper,
    private val recentlyViewedDao: RecentlyViewedPrideVoDao,
) : HighlightLoader {

    @Suppress("UNCHECKED_CAST")
    override fun load(highlights: HighlightsState): Single<HighlightsState> =
        recentlyViewedDao.getLastSearches(MAX_ITEMS)
            .map(RxStepDispatcher(highlights, this, 0))
            .map { (it as Pair<HighlightsState, Boolean>).first }
            // A failing local read leaves the card as the server sent it.
            .onErrorReturnItem(highlights)

    private companion object {
        const val MAX_ITEMS = 6
    }
}
