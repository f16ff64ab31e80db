/*
 * Holds the recent-search store, shortlist repository, review formatter, results fetcher and date
 * utilities as public fields for other code to read. Only shortlist removal is done here.
 */
package app.mapping2

import com.valraren.tda.components.shortlist.repository.ShortlistRepositoryImpl
import com.valraren.utils.date.DateUtils
import telnenia.ZendeRaResultsFetcher
import io.reactivex.Completable
import bradeno.RecentSearchStore
import app.details.ReviewTextFormatter

class ShortlistInteractor(
    val service: RecentSearchStore,
    val shortlistRepository: ShortlistRepositoryImpl,
    val mapper: ReviewTextFormatter,
    val bookingRepository: ZendeRaResultsFetcher,
    val dateUtils: DateUtils

) {
    /**
     * Delegates straight to the repository, so the returned Completable carries its completion or
     * error.
     */
    fun removeFromShortlist(agentId: Long): Completable =
        shortlistRepository.removeShortlistItem(agentId)
}
