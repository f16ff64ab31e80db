/*
 * Sets the spacing in the ancillary list. All items get small side insets. Title, info and urgency
 * rows get a medium gap above them unless they are first, and only the last item gets a medium gap
 * below.
 */
package com.valraren.tda.components.cyrovia.adapters

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cyrovia.AncillaryInfoViewHolder
import app.cyrovia.AncillaryTitleViewHolder
import app.cyrovia.AncillaryUrgencyViewHolder
import com.valraren.tda.R
import convert.orZero

class AncillarySpacingDecoration(
    context: Context
) : RecyclerView.ItemDecoration() {

    /**
     * context is not stored as a field; the lazy initializers capture it and read it on first use.
     */
    private val mediumSpacing by lazy { context.resources.getDimension(R.dimen.dimen_24).toInt() }
    private val smallSpacing by lazy { context.resources.getDimension(R.dimen.dimen_16).toInt() }

    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(rect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return

        val viewHolder = parent.getChildViewHolder(view)
        val topOffset = when {
            // Position 0 is checked first, so a title, info or urgency row at the top gets no top
            // gap. Any other view holder type gets none anywhere.
            position == 0 -> 0
            viewHolder is AncillaryTitleViewHolder -> mediumSpacing
            viewHolder is AncillaryInfoViewHolder -> mediumSpacing
            viewHolder is AncillaryUrgencyViewHolder -> mediumSpacing
            else -> 0
        }
        // With 3 items the last position is 2, so only that row gets the bottom gap.
        val bottomOffset = if (position == parent.adapter?.itemCount.orZero() - 1) mediumSpacing else 0

        rect.set(smallSpacing, topOffset, smallSpacing, bottomOffset)
    }
}
