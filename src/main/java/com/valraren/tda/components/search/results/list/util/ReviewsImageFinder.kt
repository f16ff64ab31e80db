/*
 * Supplies, as a no-argument function, the optional reviews ImageView looked up in the given
 * ReviewView on each call.
 */
package com.valraren.tda.components.search.results.list.util

import android.widget.ImageView
import com.valraren.tda.R

class ReviewsImageFinder(
    private val reviewView: ReviewView
) : () -> ImageView {
    override fun invoke(): ImageView {
        return reviewView.findViewById(R.id.optional_reviews_image)
    }

}
