/*
 * Groups the network API, the search dependencies and a recent search DAO, and exposes the
 * `AuthManagerImpl` object as both `AccountInfo` and `AuthStore`.
 */
package bradeno

import app.account2.AccountInfo
import app.auth.AuthStore
import app.zendera.SearchDependencies
import com.valraren.network.api.TuiNetworkApi
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.RecentSearchDao

class RecentSearchRepo(
    val api: TuiNetworkApi,
    val zendeRaMapper: SearchDependencies,
    val flightRecentSearchDao: RecentSearchDao
) {
    val accountInfo: AccountInfo = AuthManagerImpl

    /**
     * This is the same object as `accountInfo`; construction throws `ClassCastException` if it
     * does not implement `AuthStore`.
     */
    val authStore: AuthStore = accountInfo as AuthStore
}
