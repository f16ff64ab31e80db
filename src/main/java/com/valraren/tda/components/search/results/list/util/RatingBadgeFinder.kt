/*
 * Supplies, as a no-argument function, the optional reviews rating badge TextView looked up in the
 * given ReviewView on each call.
 */
package com.valraren.tda.components.search.results.list.util

import android.widget.TextView
import com.valraren.tda.R

class RatingBadgeFinder(
    private val reviewView: ReviewView
) : () -> TextView {
    override fun invoke(): TextView {
        return reviewView.findViewById(R.id.optional_reviews_rating_badge)
    }

}
