/*
 * Sets up a gallery card's nested list as a horizontal carousel that snaps to its start edge. It
 * runs once, when the view holder is built. It reuses the binding and adapter that
 * GalleryViewHolder creates, and the parent's bind later fills that adapter with the cards.
 */
package com.valraren.tda.components.highlights.adapters.viewholders

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.Gravity
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setupRecyclerView
import app.holidays.decor.SpacingDecoration

/**
 * Gallery view holder showing its items in a horizontal list
 *
 * @param view is the view
 * @param galleryVariant is the variant used
 * @param galleryType is the type of the gallery
 */
@StabilityInferred(parameters = 0)
class CarouselGalleryViewHolder(
    view: View,
    galleryVariant: Int,
    galleryType: GalleryType
) : GalleryViewHolder(view, galleryVariant, galleryType) {

    /**
     * The superclass constructor runs first, so binding and adapter already hold values here.
     */
    init {
        // Snaps the leading item to the start edge; snapToPadding makes the snap point respect the
        // list's padding.
        val snapHelper = GravitySnapHelper(Gravity.START).apply {
            snapToPadding = true
        }

        // Horizontal and not reversed, so the first card sits at the start edge.
        val layoutManager = LinearLayoutManager(
                view.context,
                RecyclerView.HORIZONTAL,
                false)

        // The gap between items is taken in pixels from R.dimen.dimen_16.
        val spacingDecoration = SpacingDecoration(
                binding.nestedRecyclerView,
                view.context.resources.getDimensionPixelOffset(R.dimen.dimen_16))

        binding.nestedRecyclerView.setupRecyclerView(
                { layoutManager },
                { adapter }
        ) { recyclerView, _ ->
            with(recyclerView) {
                // Keeps the inner horizontal list out of the parent's nested scrolling.
                isNestedScrollingEnabled = false
                addItemDecoration(spacingDecoration)
                snapHelper.attachToRecyclerView(this)
                (layoutManager as? GridLayoutManager)?.spanSizeLookup =
                        SingleSpanSizeLookup()
            }
        }
    }
}
