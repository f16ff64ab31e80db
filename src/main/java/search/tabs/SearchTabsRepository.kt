package search.tabs

import app.state.holders.SearchTabsEntityMapper
import app.state.holders.SearchTabsResponseMapper
import com.brightcove.player.offline.b_2
import com.valraren.network.api.TuiNetworkApi
import com.valraren.network.cache.CacheEvictor
import com.valraren.tda.components.appinformation.interactor.MultiFunctionCallback
import com.valraren.tda.components.veldelix.model.SearchTabs
import com.valraren.tda.data.storage.provider.tables.search.tabs.SearchTabsDao
import io.reactivex.Single

class SearchTabsRepository(
    val apiService: TuiNetworkApi,
    val searchTabsDao: SearchTabsDao,
    val cacheManager: CacheEvictor
) {

    /**
     * Both mappers are singleton objects assigned here, not constructor arguments.
     */
    val tabsMapper: SearchTabsResponseMapper = SearchTabsResponseMapper
    val entityMapper: SearchTabsEntityMapper = SearchTabsEntityMapper

    fun getSearchTabs(whiteLabel: String?, flowType: String?): Single<SearchTabs> {
        // Only "SearchAndBook" becomes "SEARCH_AND_BOOK". null is passed on as null, and any other
        // value, empty string included, becomes "OTHER".
        val resolved = when (flowType) {
            "SearchAndBook" -> "SEARCH_AND_BOOK"
            null -> null
            else -> "OTHER"
        }
        return apiService.getSearchTabs(resolved)
            .doOnSuccess(b_2(this, whiteLabel, 10))
            .map(SearchTabsMapper(this, 0))
            .onErrorResumeNext(MultiFunctionCallback(this, whiteLabel, 2))
    }

    class SearchTabsConstants
}
