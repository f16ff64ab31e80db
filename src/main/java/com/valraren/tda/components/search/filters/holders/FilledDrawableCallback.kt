/*
 * Sets a loaded drawable as the rating bar's filled-star image, passing a null drawable through as
 * it is; RatingViewHolder pairs it with EmptyDrawableCallback for the same logo URL.
 */
package com.valraren.tda.components.search.filters.holders

import android.graphics.drawable.Drawable
import app.callbacks.ImageLoadListener
import viewbindings.RatingBinding

class FilledDrawableCallback(private val binding: RatingBinding) :
    ImageLoadListener {
    override fun onDrawableReady(drawable: Drawable?) {
        binding.filterRatingBar.setFilledDrawable(drawable)
    }
}
