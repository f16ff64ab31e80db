package com.valraren.tda.components.recentlyviewed.excursions

import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.data.storage.provider.tables.search.excursions.RecentlyViewedExcursionEntity

/**
 * Mapper for [RecentlyViewedExcursionEntity] - converts entities to UI models and to fragment extras.
 */
interface RecentlyViewedExcursionMapper {
    /**
     * The shown implementation returns one UI model per entity, in input order.
     */
    fun mapToUiModels(entities: List<RecentlyViewedExcursionEntity>): List<RecentlyViewedExcursionUiModel>
    /**
     * Copies stored search fields across as they are, so empty fields stay empty.
     */
    fun toFragmentExtras(entity: RecentlyViewedExcursionEntity): ExcursionsFragmentExtras
}
