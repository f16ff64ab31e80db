/*
 * Fetches one page of excursion search results from the network API and writes it into local
 * tables; stored rows are read back by query hash. fetchExcursionsAndSave builds a paged request
 * from the paging model's search request and calls the API. On page one it also reports analytics.
 * It then inserts, in order, the page metadata, the excursion entities built with content-card
 * configuration, and a filters entity, and returns the page count. An unsuccessful or non-200
 * response, or a missing body, throws NetworkErrorModel before any insert runs.
 */
package com.valraren.tda.components.excursions.repository

import com.valraren.core.resources.StringProvider
import com.valraren.database.tables.contentcard.ContentCardDao
import com.valraren.database.tables.excursions.list.ExcursionDao
import com.valraren.database.tables.excursions.list.ExcursionEntity
import com.valraren.database.tables.search.filters.FiltersDao
import com.valraren.database.tables.search.filters.FiltersEntity
import com.valraren.network.api.TuiNetworkApi
import com.valraren.network.models.error.NetworkErrorModel
import com.valraren.network.models.request.excursions.details.ExcursionsRequestPaging
import com.valraren.network.models.request.excursions.details.ExcursionsRequestWithPaging
import com.valraren.tda.R
import com.valraren.tda.components.excursions.mappers.ExcursionListMapper
import com.valraren.tda.components.excursions.models.ExcursionContentCardConfig
import com.valraren.tda.components.filters.FiltersNetworkMapper
import com.valraren.tda.components.search.excursion.paging.ExcursionResultsModelReader
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import io.reactivex.Single
import tracking.ShortlistAnalytics

class ExcursionResultsRepository(
    internal val api: TuiNetworkApi,
    internal val excursionResultsDao: ExcursionDao,
    internal val excursionsMapper: ExcursionListMapper,
    internal val filters: FiltersNetworkMapper,
    internal val filtersDao: FiltersDao,
    private val contentCardDao: ContentCardDao,
    private val stringProvider: StringProvider,
    private val analytics: ShortlistAnalytics
) {

    internal val entityMapper = ExcursionResultsEntityMapper

    /**
     * The stored excursions of [query], read from the local table only: rows are kept under the
     * hash of the search they came from, so this reads the rows stored under query's hash. An
     * unknown query gives an empty list.
     */
    fun getExcursions(query: String): Single<List<ExcursionEntity>> =
        excursionResultsDao.getExcursions(query.hashCode())

    /**
     * This is a suspend function, so it must be called from a coroutine. The API call and the
     * three DAO inserts run one after another in this order.
     */
    suspend fun fetchExcursionsAndSave(
        pagingModel: ExcursionResultsModelReader,
        pageNumber: Int
    ): Int {
        val requestData = pagingModel.request
        // Between calls for the same search only pageNumber changes, so the stored pagingHashId
        // differs per page while requestHashId stays the same.
        val requestParams = ExcursionsRequestWithPaging(
            data = requestData,
            paging = ExcursionsRequestPaging(
                pageNumber = pageNumber
            )
        )

        val response = api.fetchExcursionResults(requestParams)
        // Both checks matter: isSuccessful accepts any 2xx code, so a 201 or 204 still falls to
        // the else branch and is thrown with that status.
        if (response.isSuccessful && response.code() == 200) {
            // A 200 response without a body is treated as an error, not as an empty page.
            val serviceResponse = response.body()
                ?: throw NetworkErrorModel(
                    message = "Invalid body in response, cannot be null"
                )

            val metaData = serviceResponse.excursionsMetaData
            // Search analytics are only reported for the first page
            if (metaData.pageNumber == 1) {
                // The recommended flag becomes "yes" only when it is true; false and null both
                // give "no".
                val recommended = YesNoFormatter(metaData.recommended)
                val totalResults = metaData.totalNumberOfResults
                // A new two-entry map is assigned before trackEvent is called, so the load event
                // is tracked after the total count and recommendation flag are set.
                analytics.contextData = mapOf(
                    "excursionSearchResults" to totalResults,
                    "excursionRecommendation" to recommended
                )
                analytics.trackEvent(
                    eventName = AnalyticsEvents.excursionResultLoad
                )
            }

            // The metadata row is stored first, under the hashes produced by
            // ExcursionResultsEntityMapper.
            val entity = entityMapper.toEntity(requestParams, serviceResponse)
            excursionResultsDao.insertMetaDataSuspend(entity)

            // The content cards are looked up by a string resource used as the key. The span comes
            // from the integer resource for staggered layout columns.
            val cardsKey = stringProvider.getString(
                R.string.content_card_excursions_search_page
            )
            val contentCards = contentCardDao.getContentCards(cardsKey)
            val config = ExcursionContentCardConfig(
                contentCards = contentCards,
                contentCardSpan = excursionsMapper.dataSource.getIntegerResource(R.integer.staggered_layout_columns)
            )
            val list = excursionsMapper.buildExcursionEntities(
                response = serviceResponse,
                request = requestParams,
                config = config
            )
            excursionResultsDao.insertExcursionsSuspend(list)

            // selectedFilters can be null. It goes to the filters mapper as it is, but the stored
            // entity gets orEmpty() of it, so null is saved as empty.
            val selectedFilters = requestData.selectedFilters
            val filterItems = filters.mapToFiltersDb(
                filtersNetwork = serviceResponse.filters,
                selectedFiltersIds = selectedFilters,
                customRanges = null
            )
            // type is filled from the paging model's totalResults, not from the response's
            // totalNumberOfResults.
            val filterEntity = FiltersEntity(
                filters = filterItems,
                selectedFilters = selectedFilters.orEmpty(),
                type = pagingModel.totalResults
            )
            filtersDao.insertFiltersSuspend(filterEntity)

            // The page count is taken from the response metadata, not computed here.
            return metaData.numberOfPages
        } else {
            // Any non-2xx status, and any 2xx status other than 200, ends here with the HTTP code
            // attached.
            throw NetworkErrorModel(status = response.code())
        }
    }
}
