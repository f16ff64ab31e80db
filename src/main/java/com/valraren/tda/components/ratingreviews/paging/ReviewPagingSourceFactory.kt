/*
 * Gives Pager a PagingSource from the review DAO each time it is invoked, which Pager does for
 * each new paging generation.
 */
package com.valraren.tda.components.ratingreviews.paging

import androidx.paging.PagingSource
import com.valraren.database.tables.excursions.reviews.RatingReviewEntity
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabase

class ReviewPagingSourceFactory(
    private val database: TdaRoomDatabase
) : () -> PagingSource<Int, RatingReviewEntity> {

    override fun invoke(): PagingSource<Int, RatingReviewEntity> {
        return database.ratingReviewDao().pagingRatingReviews()
    }
}
