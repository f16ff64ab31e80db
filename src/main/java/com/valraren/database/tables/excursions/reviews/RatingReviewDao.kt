/*
 * Stores excursion rating reviews in one table with no request key. They are read through a
 * PagingSource that Room reloads when the table changes, inserted in bulk and cleared all at once.
 */
package com.valraren.database.tables.excursions.reviews

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RatingReviewDao {

    @Query(
        "SELECT * FROM  rating_reviews"
    )
    fun pagingRatingReviews(): PagingSource<Int, RatingReviewEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRatingReviews(ratingReviews: List<RatingReviewEntity>): List<Long>

    @Query(
        "DELETE FROM rating_reviews"
    )
    fun delete(): Unit

    companion object
}
