/*
 * Sets RecyclerView item insets from position and item count alone. The first item has no side
 * insets and a top gap, later items are inset horizontally, and the last item gets bottomSpacing
 * instead of horizontalSpacing below it. Sizes come from three lazily read dimension resources.
 */
package com.valraren.tda.components.hotel.adapter.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.landetec.extensions.dimenPixelSize
import com.valraren.tda.R
import convert.orZero

class HotelSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val topSpacing by lazy { context.dimenPixelSize(R.dimen.dimen_8) }
    private val horizontalSpacing by lazy { context.dimenPixelSize(R.dimen.dimen_16) }
    private val bottomSpacing by lazy { context.dimenPixelSize(R.dimen.dimen_24) }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val size = parent.adapter?.itemCount.orZero()
        val top = when (position) {
            0 -> topSpacing
            else -> 0
        }
        // Example: with 3 items, position 2 gets bottomSpacing and positions 0 and 1 get
        // horizontalSpacing. A single item at position 0 gets topSpacing, bottomSpacing and zero
        // side insets.
        val bottom = when (size) {
            position + 1 -> bottomSpacing
            else -> when (position) {
                0 -> horizontalSpacing
                else -> horizontalSpacing
            }
        }
        // Only position 0 drops the side insets; a view with no adapter position (-1) is treated
        // like any later item.
        val start = if (position != 0) horizontalSpacing else 0
        val end = if (position != 0) horizontalSpacing else 0
        outRect.set(start, top, end, bottom)
    }
}
