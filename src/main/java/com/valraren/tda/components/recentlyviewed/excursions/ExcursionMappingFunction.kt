package com.valraren.tda.components.recentlyviewed.excursions

import com.valraren.tda.data.storage.provider.tables.search.excursions.RecentlyViewedExcursionEntity
import io.reactivex.functions.Function

/**
 * Rx [Function] that maps excursion data with the mapper of a [RecentlyViewedExcursionsViewModel].
 *
 * @param viewModel [RecentlyViewedExcursionsViewModel] whose mapper is used
 * @param mappingType 0 maps a list of entities to UI models, any other value maps one entity to fragment extras
 */
class ExcursionMappingFunction(
        private val viewModel: RecentlyViewedExcursionsViewModel,
        private val mappingType: Int
) :
    Function<Any, Any> {

    /**
     * The casts are unchecked. A wrong input type fails with ClassCastException inside apply. List
     * element types are erased, so a wrong element type fails later, where it is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any) = when (mappingType) {
        // Only 0 selects list mapping. Any other value, including negatives, maps a single entity.
        0 -> viewModel.mapper.mapToUiModels(t as List<RecentlyViewedExcursionEntity>)
        else -> viewModel.mapper.toFragmentExtras(t as RecentlyViewedExcursionEntity)
    }
}
