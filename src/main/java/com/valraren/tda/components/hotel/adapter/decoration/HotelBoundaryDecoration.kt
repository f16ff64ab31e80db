/*
 * Sets item insets in a RecyclerView from the adapter view type at each child's position. Each
 * item gets the same horizontal inset on both sides, a top inset chosen by view type, and a bottom
 * inset only under the last item. The three sizes are read from dimension resources on first use
 * and then cached.
 */
package com.valraren.tda.components.hotel.adapter.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.landetec.extensions.dimenPixelSize
import com.valraren.tda.R

class HotelBoundaryDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Lazy, so the resource is resolved on the first getItemOffsets call and reused afterwards.
     */
    private val topSpacing by lazy { context.dimenPixelSize(R.dimen.dimen_8) }
    private val horizontalSpacing by lazy { context.dimenPixelSize(R.dimen.dimen_16) }
    private val bottomSpacing by lazy { context.dimenPixelSize(R.dimen.dimen_24) }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Without an adapter the position has no upper bound
        val position =
            parent.getChildAdapterPosition(view).coerceIn(0, parent.adapter?.let { (it.itemCount - 1).coerceAtLeast(0) })
        // A view with no adapter position (-1) is lifted to 0 by the coercion above and is styled
        // like the first item. With an empty or missing adapter, viewType stays null and falls
        // through to horizontalSpacing.
        val viewType = parent.adapter?.takeIf { it.itemCount > 0 }?.getItemViewType(position)
        // Example: view type 8 gets topSpacing as its top, types 0 and 1 reuse bottomSpacing as
        // their top, and any other type uses horizontalSpacing.
        val top = when {
            viewType == 8 -> topSpacing
            viewType == 1 || viewType == 0 -> bottomSpacing
            else -> horizontalSpacing
        }

        // Only the last adapter item (position + 1 == itemCount, e.g. position 4 of 5) gets a
        // bottom inset. With no adapter the comparison yields null rather than true, so bottom is
        // 0.
        val bottom = if (parent.adapter?.let { position + 1 == it.itemCount } == true) {
            bottomSpacing
        } else {
            0
        }

        outRect.set(horizontalSpacing, top, horizontalSpacing, bottom)
    }
}
