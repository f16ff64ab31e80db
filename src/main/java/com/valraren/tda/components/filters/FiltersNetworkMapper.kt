/*
 * Declares how a nullable network filters response is turned into the database FiltersDb model,
 * together with optional selected ids and custom ranges.
 */
package com.valraren.tda.components.filters

import com.valraren.database.models.search.filters.CustomRange
import com.valraren.database.models.search.filters.FiltersDb
import com.valraren.network.models.response.common.filters.FiltersNetwork

interface FiltersNetworkMapper {
    fun mapToFiltersDb(filtersNetwork: FiltersNetwork?,
                       selectedFiltersIds: List<String>?,
                       customRanges: List<CustomRange>?): FiltersDb


    /**
     * Nested class with no members.
     */
    class FiltersMapperNested
}
