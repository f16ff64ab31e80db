/*
 * Groups the clearing steps used around search with a token lookup. clearSearchTabs clears the
 * flight search cache and then runs a ClearSearchTask. clearAllCaches runs its steps one after
 * another with andThen, so each starts only after the previous one completes, and an error skips
 * the rest. fetchUserToken calls the account repository only for an enabled market and an
 * authenticated session.
 */
package search.tabs

import app.auth.AuthSession
import app.recentlyviewed3.RecentlyViewedRepository
import com.valraren.authentication.gigya.CallbackRunner
import com.valraren.core.market.MarketConfig
import com.valraren.network.firebase.notification.RxLambdaAdapter
import com.valraren.tda.components.account.repository.BookingSummaryRepository
import com.valraren.tda.components.search.excursion.viewmodels.ExcursionSearchRunnable
import com.valraren.tda.components.shortlist.repository.ShortlistRepositoryImpl
import com.valraren.tda.data.auth.AuthManagerImpl
import flightsearch.repository.ClearSearchTask
import flightsearch.repository.FlightSearchRepository
import bradeno.RecentSearchStore
import ixritor.SearchRefresher
import io.reactivex.Completable
import io.reactivex.Single

class SearchTabsGate(
    val cacheClearer: SearchRefresher,
    val sessionClearer: RecentSearchStore,
    val shortlistClearer: RecentlyViewedRepository,
    val shortlistRepository: ShortlistRepositoryImpl,
    val wishlistSync: FlightSearchRepository,
    val accountRepository: BookingSummaryRepository,
    val market: MarketConfig,
    val searchTabsRepository: SearchTabsRepository
) {
    /**
     * This is not a constructor argument; it is always AuthManagerImpl.
     */
    val authSession: AuthSession = AuthManagerImpl

    fun clearSearchTabs(): Completable {
        return wishlistSync.clearCache()
                .andThen(
                        Completable.fromAction(ClearSearchTask(wishlistSync, 1))
                )
    }

    /**
     * Order matters: both refresher calls finish before the three action steps run, and the last
     * action receives this gate.
     */
    fun clearAllCaches(): Completable {
        return cacheClearer.refreshAll()
                .andThen(cacheClearer.refreshResults())
                .andThen(Completable.fromAction(ExcursionSearchRunnable(sessionClearer, 11)))
                .andThen(Completable.fromAction(CallbackRunner(shortlistClearer, 28)))
                .andThen(Completable.fromAction(CallbackRunner(this, 12)))
    }

    fun fetchUserToken(): Single<String> {
        return if (market.isAccountEnabled() && authSession.isAuthenticated()) {
            // The mapped value is cast to String, so a non-String result fails the Single with a
            // ClassCastException.
            accountRepository.getBookingSummaries().map { RxLambdaAdapter.singleton26.apply(it) as String }
        } else {
            // Without account access this emits an empty string and never touches the booking
            // repository.
            Single.just("")
        }
    }

}
