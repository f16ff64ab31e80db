/*
 * Stores one page of excursion search results when the response arrives. It saves the request and
 * response metadata, then the excursion entities built from them, then the filters. All of this
 * goes through DAOs and mappers held by the repository.
 */
package com.valraren.tda.components.excursions.repository

import com.valraren.database.tables.search.filters.FiltersEntity
import com.valraren.network.models.request.excursions.details.ExcursionsRequestWithPaging
import com.valraren.network.models.response.excursions.list.ExcursionResultsResponse
import com.valraren.tda.components.excursions.models.ExcursionContentCardConfig
import io.reactivex.functions.Consumer
class ExcursionResultsConsumer(
    private val repository: ExcursionResultsRepository,
    private val request: ExcursionsRequestWithPaging,
    private val contentCardConfig: ExcursionContentCardConfig,
    private val updatedRequest: ExcursionsRequestWithPaging,
    private val filtersEntity: FiltersEntity,
    private val page: Int,
)  : Consumer<ExcursionResultsResponse> {

    /**
     * Runs the inserts in sequence on the calling thread; if one throws, the later inserts are
     * skipped.
     */
    override fun accept(resultsResponse: ExcursionResultsResponse) {

        repository.excursionResultsDao.insertMetaData(
            repository.entityMapper.toEntity(
                request = request,
                response = resultsResponse
            )
        )

        val excursions = repository.excursionsMapper
            .buildExcursionEntities(response = resultsResponse, request = request, config = contentCardConfig)

        repository.excursionResultsDao.insertExcursionsForIds(excursions)

        // Network filters are matched against the selected ids from updatedRequest, not request,
        // so the stored selection follows the updated request.
        val updatedFiltersDb = repository.filters
            .mapToFiltersDb(
                filtersNetwork = resultsResponse.filters,
                selectedFiltersIds = updatedRequest.data?.selectedFilters,
                customRanges = null,
            )
        // page is stored as the filters row type; when updatedRequest has no selected filters, the
        // selection is stored as an empty list.
        val filtersToBeStored = FiltersEntity(
            filters = updatedFiltersDb,
            selectedFilters = updatedRequest.data?.selectedFilters ?: emptyList(),
            type = page,
        )
        repository.filtersDao.insertFilters(filters = filtersToBeStored)
    }
}
