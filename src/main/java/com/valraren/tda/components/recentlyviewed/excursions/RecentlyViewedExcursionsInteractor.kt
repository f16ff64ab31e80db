/*
 * Declares how recently viewed excursions are read and saved. Reads return stored entities as
 * RxJava Singles, and saving takes a DTO plus a loadDetails flag, either as a Completable or as a
 * suspend function.
 */
package com.valraren.tda.components.recentlyviewed.excursions

import com.valraren.tda.data.storage.provider.tables.search.excursions.RecentlyViewedExcursionEntity
import io.reactivex.Completable
import io.reactivex.Single

interface RecentlyViewedExcursionsInteractor {

    fun getRecentlyViewed(): Single<List<RecentlyViewedExcursionEntity>>
    fun saveViewedExcursion(
        excursion: RecentlyViewedExcursionDto,
        loadDetails: Boolean
    ): Completable

    /**
     * Given a excursion id return excursion entity
     */
    fun getByExcursionId(id: String): Single<RecentlyViewedExcursionEntity?>

    suspend fun saveViewedExcursionSuspend(
        excursion: RecentlyViewedExcursionDto,
        loadDetails: Boolean
    )

    companion object
}
