/*
 * Exposes a stream of paged review entities to callers.
 */
package com.valraren.tda.components.ratingreviews.paging

import androidx.paging.PagingData
import com.valraren.database.tables.excursions.reviews.RatingReviewEntity
import kotlinx.coroutines.flow.Flow

interface RatingReviewsPager {

    fun getPagingData(): Flow<PagingData<RatingReviewEntity>>
}
