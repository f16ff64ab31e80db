package com.valraren.tda.components.excursions.interactors

import com.valraren.network.api.TuiNetworkApi
import com.valraren.network.models.response.excursions.list.ExcursionsFiltersResponse
import com.valraren.tda.components.filters.FiltersRepository
import com.valraren.tda.components.search.excursion.viewmodels.ExcursionResultsData

class ExcursionResultsInteractor(
    private val filterRepository: FiltersRepository,
    private val api: TuiNetworkApi
) {

    /**
     * Deletes filters 1 then 2 one after the other; if the first call throws, the second never
     * runs.
     */
    suspend fun resetExcursionFilters() {
        filterRepository.deleteFilters(1)
        filterRepository.deleteFilters(2)
    }

    /**
     * The filters offered for the hotel and dates of [data]; the other fields are not sent.
     * Errors arrive as exceptions.
     */
    suspend fun getExcursionSearchFilters(data: ExcursionResultsData): ExcursionsFiltersResponse =
        api.getExcursionSearchFilters(data.hotelId, data.fromDate, data.toDate)
}
