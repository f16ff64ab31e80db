package com.valraren.tda.components.excursions.interactors

import com.valraren.tda.components.filters.FiltersRepository

class ExcursionResultsInteractor(
    private val filterRepository: FiltersRepository
) {

    /**
     * Deletes filters 1 then 2 one after the other; if the first call throws, the second never
     * runs.
     */
    suspend fun resetExcursionFilters() {
        filterRepository.deleteFilters(1)
        filterRepository.deleteFilters(2)
    }
}
