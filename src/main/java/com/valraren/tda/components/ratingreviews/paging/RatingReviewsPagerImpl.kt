/*
 * Builds a Pager that reads reviews from Room through ReviewPagingSourceFactory, with the given
 * mediator filling the database from the network, using a page size of 20. The flow is built once
 * and shared.
 */
package com.valraren.tda.components.ratingreviews.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.RemoteMediator
import com.valraren.database.tables.excursions.reviews.RatingReviewEntity
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabase
import kotlinx.coroutines.flow.Flow

@OptIn(ExperimentalPagingApi::class)
class RatingReviewsPagerImpl(
    database: TdaRoomDatabase,
    ratingReviewsMediator: RemoteMediator<Int, RatingReviewEntity>,
) : RatingReviewsPager {

    /**
     * Lazy so that the Pager is created on first access; after that, every getPagingData call
     * returns the same flow.
     */
    @OptIn(ExperimentalPagingApi::class)
    @get:JvmName("pagingDataLazy")
    private val pagingData: Flow<PagingData<RatingReviewEntity>> by lazy {
        Pager(
            config = PagingConfig(pageSize = 20),
            remoteMediator = ratingReviewsMediator,
            pagingSourceFactory = ReviewPagingSourceFactory(database)
        ).flow
    }

    override fun getPagingData() = pagingData
}
