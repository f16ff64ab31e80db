/*
 * Supplies lazy-list keys for reviews: each key is the item's id, and the index is ignored.
 */
package com.valraren.tda.components.ratingreviews.ui

import com.valraren.tda.components.ratingreviews.models.ReviewsUIModel

internal object ReviewIdKeyFunction : Function2<Int, ReviewsUIModel, Any> {
    override fun invoke(index: Int, item: ReviewsUIModel): Any = item.id
}
