package com.valraren.tda.components.search.filters.utils.customratingbar

/**
 * Told when the user sets a new rating on a [ScaleRatingBar].
 */
interface RatingChangedListener {
    fun onRatingChanged(ratingBar: ScaleRatingBar?, rating: Float)
}
