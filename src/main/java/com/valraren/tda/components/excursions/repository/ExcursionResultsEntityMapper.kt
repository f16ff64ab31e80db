/*
 * Builds the database entity for one page of excursion search results from the response's paging
 * metadata, keyed by hashes of the paged request.
 */
package com.valraren.tda.components.excursions.repository

import com.valraren.database.tables.excursions.list.ExcursionMetaDataEntity
import com.valraren.network.models.request.excursions.details.ExcursionsRequestWithPaging
import com.valraren.network.models.response.excursions.list.ExcursionResultsResponse

object ExcursionResultsEntityMapper {
    /**
     * pagingHashId hashes the whole paged request, so each page of a search gets its own key.
     * requestHashId hashes only the search data, so every page of one search shares it. It is 0
     * when data is null.
     */
    fun toEntity(
        request: ExcursionsRequestWithPaging,
        response: ExcursionResultsResponse
    ): ExcursionMetaDataEntity {

        // The with block lets the metadata fields be read without qualification, and each one is
        // copied into the entity unchanged.
        return with(response.excursionsMetaData) {
            ExcursionMetaDataEntity(
                pagingHashId = request.hashCode(),
                requestHashId = request.data?.hashCode() ?: 0,
                numberOfResultsPerPage = numberOfResultsPerPage,
                totalNumberOfResults = totalNumberOfResults,
                pageNumber = pageNumber,
                numberOfPages = numberOfPages,
                fromDate = fromDate,
                toDate = toDate,
                hotelId = hotelId,
                hotelName = hotelName,
                recommended = recommended
            )
        }
    }

}
