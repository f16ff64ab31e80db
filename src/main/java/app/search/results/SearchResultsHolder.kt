/*
 * Holds the DAO, repositories, map pagination factory and helpers that the search results code
 * needs, and exposes some of them under a second name as well. The values come in through the
 * constructor, and the extra getters only read them back.
 */
package app.search.results

import com.valraren.core.resources.StringProvider
import com.valraren.database.tables.search.holiday.results.ZendeRaResultDao
import com.valraren.network.models.request.search.holiday.ZendeRaResultsRequestData
import com.valraren.tda.components.filters.FiltersRepository
import com.valraren.tda.components.search.results.list.repositories.ZendeRaResultsRepository
import com.valraren.tda.components.search.results.list.util.PriceToggleResolver
import com.valraren.tda.components.search.results.map.pagination.ZendeRaMapDataSourceFactory
import com.valraren.tda.components.shortlist.repository.ShortlistRepositoryImpl
import com.valraren.tda.core.routes.factory.RouteNavigator
import app.mapselection.MapSelectionCache
import app.mapselection.MapSelectionStore

class SearchResultsHolder(
    val resultsDao: ZendeRaResultDao,
    val mapPagination: ZendeRaMapDataSourceFactory,
    val listRepository: ZendeRaResultsRepository,
    val shortlistRepository: ShortlistRepositoryImpl,
    val filters: FiltersRepository,
    val listUtil: PriceToggleResolver,
    val routeFactory: RouteNavigator,
    val stringProvider: StringProvider,
) {

    /**
     * MapSelectionStore is used here as a value, so it is a single object, and every holder shares
     * the same cache.
     */
    val emptyOperator: MapSelectionCache = MapSelectionStore

    /** The names the map results view model and its callbacks read these through. */
    val filtersRepository: FiltersRepository get() = filters
    val mapDataSourceFactory: ZendeRaMapDataSourceFactory get() = mapPagination
    val repository: ZendeRaResultsRepository get() = listRepository
    val resultDao: ZendeRaResultDao get() = resultsDao
    val holidayShortlistRepository: ShortlistRepositoryImpl get() = shortlistRepository

    /**
     * Reads the request in the map pagination model each time it is called, so it shows the
     * current search. The filter functions compare against its filters.
     */
    fun getRequestData(): ZendeRaResultsRequestData? = mapPagination.paginationModel.zendeRaResultsRequest.zendeRaResultsRequestData
}
