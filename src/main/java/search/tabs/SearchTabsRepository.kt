package search.tabs

import app.state.holders.SearchTabsEntityMapper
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
     * Both mappers are assigned here, not constructor arguments: tabsMapper turns a fetched
     * response into tabs and entityMapper turns it into the row cached for the country.
     */
    val tabsMapper: SearchTabsMapper = SearchTabsMapper(this, 0)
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
            // The fresh response is cached for the country before it is mapped.
            .doOnSuccess { response -> searchTabsDao.insert(entityMapper.toEntity(response, whiteLabel.orEmpty())) }
            .map(tabsMapper as io.reactivex.functions.Function<Any, SearchTabs>)
            .onErrorResumeNext(MultiFunctionCallback(this, whiteLabel, 2) as io.reactivex.functions.Function<Throwable, Single<SearchTabs>>)
    }

    class SearchTabsConstants
}
