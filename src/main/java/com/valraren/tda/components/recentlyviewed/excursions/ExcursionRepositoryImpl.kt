package com.valraren.tda.components.recentlyviewed.excursions

import com.valraren.tda.data.storage.provider.tables.search.excursions.RecentlyViewedExcursionEntity
import com.valraren.tda.data.storage.provider.tables.search.excursions.RecentlyViewedExcursionsDao

/**
 * Implementation of the [ExcursionRepository]
 */
class ExcursionRepositoryImpl(private val dao: RecentlyViewedExcursionsDao) : ExcursionRepository {
    /**
     * The id goes straight to the dao. Blank ids are not checked here.
     */
    override fun findById(id: String) = dao.getRecentlyViewedByExcursionId(id)

    /**
     * The empty list passed to onErrorReturn names its element type, so the result type stays
     * Single<List<RecentlyViewedExcursionEntity>>.
     */
    override fun getAll() = dao.getAllRecentlyViewed().onErrorReturn { emptyList<RecentlyViewedExcursionEntity>() }

    override fun save(excursion: RecentlyViewedExcursionEntity) {
        dao.insertRecentlyViewed(
            excursion
        )
    }

    override fun saveAll(excursions: List<RecentlyViewedExcursionEntity>) =
        excursions.forEach { dao.insertRecentlyViewed(it) }

    /**
     * Removes every stored row, not a subset.
     */
    override fun clear() = dao.deleteAll()
}
