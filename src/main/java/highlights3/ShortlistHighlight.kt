package highlights3

import app.session2.SessionStorage
import com.valraren.tda.components.shortlist.repository.ShortlistRepository
import highlights2.HighlightsState
import io.reactivex.Single

/**
 * Fills the SHORTLIST_HOLIDAYS card with the hotels shortlisted lately (RxStepDispatcher 1).
 */
class ShortlistHighlight(
    val highlightsMapper: HighlightLoaderMapper,
    private val shortlistRepository: ShortlistRepository,
    private val session: SessionStorage,
) : HighlightLoader {

    @Suppress("UNCHECKED_CAST")
    override fun load(highlights: HighlightsState): Single<HighlightsState> =
        shortlistRepository.observeShortlistItems()
            .firstOrError()
            .map { items -> Pair(items, session.isLoggedIn) }
            .map(RxStepDispatcher(highlights, this, 1))
            .map { (it as Pair<HighlightsState, Boolean>).first }
            // A failing local read leaves the card as the server sent it.
            .onErrorReturnItem(highlights)
}
