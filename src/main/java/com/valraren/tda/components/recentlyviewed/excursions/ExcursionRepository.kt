/*
 * Declares the storage contract for recently viewed excursions: lookups and full reads come back
 * as Rx Singles, while saving and clearing return nothing to observe.
 */
package com.valraren.tda.components.recentlyviewed.excursions

import com.valraren.tda.data.storage.provider.tables.search.excursions.RecentlyViewedExcursionEntity
import io.reactivex.Single

/**
 * Repository for accessing recently viewed excursions.
 */
interface ExcursionRepository {
    fun findById(id: String): Single<RecentlyViewedExcursionEntity>
    fun getAll(): Single<List<RecentlyViewedExcursionEntity>>
    fun save(excursion: RecentlyViewedExcursionEntity)
    fun saveAll(excursions: List<RecentlyViewedExcursionEntity>)
    fun clear()
}
