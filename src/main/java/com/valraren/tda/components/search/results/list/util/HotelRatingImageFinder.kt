/*
 * Supplies, as a no-argument function, the hotel rating ImageView looked up in the given
 * ReviewView on each call.
 */
package com.valraren.tda.components.search.results.list.util

import android.widget.ImageView
import com.valraren.tda.R

class HotelRatingImageFinder(
    private val reviewView: ReviewView
) : () -> ImageView {
    override fun invoke(): ImageView {
        return reviewView.findViewById(R.id.result_hotel_rating_image)
    }

}
