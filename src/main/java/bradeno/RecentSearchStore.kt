/*
 * Gives access to stored holiday recent searches through `HolidayRecentSearchDao`, along with the
 * services that `RecentSearchFunction` reads from its owner, such as `dateHelper` and
 * `recentSearchesDao`. Counting, lookup by id and full clearing are each a lazy `Single` or
 * `Completable`, so the DAO runs only when subscribed. Like `RecentSearchRepo`, it views the
 * `AuthManagerImpl` object as both `AccountInfo` and `AuthStore`.
 */
package bradeno

import app.account2.AccountInfo
import app.auth.AuthStore
import app.zendera.ZendeRaMapper
import io.reactivex.functions.Function
import telnenia.ZendeRaCombiner
import app.session2.SessionStorage
import com.valraren.network.api.TuiNetworkApi
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.HolidayRecentSearchDao
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.HolidayRecentSearchEntity
import com.valraren.utils.date.DateUtils
import io.reactivex.Completable
import io.reactivex.Single

class RecentSearchStore(
    val api: TuiNetworkApi,
    val countryProvider: SessionStorage,
    val recentSearchesDao: HolidayRecentSearchDao,
    val holidayMapper: ZendeRaMapper,
    val dateHelper: DateUtils,
) {
    val accountInfo: AccountInfo = AuthManagerImpl

    val authStore: AuthStore = accountInfo as AuthStore

    /**
     * When `syncFailure` is true, this returns -1 at once without touching the DAO. Otherwise, the
     * `findLatest` result passes through `ZendeRaCombiner.recentSearchValue` and any error through
     * `ZendeRaCombiner.minusOneOnError`.
     */
    fun countSearches(syncFailure: Boolean): Single<Int> =
        when (syncFailure.not()) {
            true -> {
                recentSearchesDao.findLatest()
                    .map(ZendeRaCombiner.recentSearchValue as Function<Any, Int>)
                    .onErrorReturn(ZendeRaCombiner.minusOneOnError as Function<Throwable, Int>)
            }
            else -> Single.just(-1)
        }

    fun findSearch(
        holidayEntityHashCode: String,
    ): Single<HolidayRecentSearchEntity> {
        // The argument is passed to the DAO as a search id, whatever its parameter name.
        return recentSearchesDao.findBySearchId(holidayEntityHashCode)
    }

    /** Called when the search form is reset: the stored recent searches are cleared. */
    fun clearRecentSearchOnPopularOptionClicked(): Completable =
        Completable.fromAction { recentSearchesDao.deleteAll() }

    object Empty
}
