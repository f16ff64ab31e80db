/*
 * Turns a tap on a carousel arrow into a one-page animated step of the holder's gallery pager,
 * counted from the pager's current item.
 */
package com.valraren.tda.components.highlights.adapters.viewholders

import android.view.View

// Direction 0 moves to the next page, any other value to the previous one.
class ArrowClickListener constructor(
    private val holder: HighlightsCarouselViewHolder,
    private val direction: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (direction) {
            // The step is taken from currentItem; the carousel holder hides each arrow on the page
            // where its step would leave the page range.
            0 -> holder.binding.galleryViewPager.setCurrentItem(
                holder.binding.galleryViewPager.currentItem + 1,
                true
            )
            else -> holder.binding.galleryViewPager.setCurrentItem(
                holder.binding.galleryViewPager.currentItem - 1,
                true
            )
        }
    }
}
