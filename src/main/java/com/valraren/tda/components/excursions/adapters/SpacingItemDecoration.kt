/*
 * Sets spacing around each RecyclerView row by the row's view type, using the 8 and 16 dimension
 * offsets.
 */
package com.valraren.tda.components.excursions.adapters

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R

class SpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION is -1, so unbound views keep the offsets zeroed by the base call.
        if (position > -1) {
            // offsets depend on the item's view type
            when (parent.adapter?.getItemViewType(position)) {
                // With no adapter, nothing is set.
                null -> Unit
                // Type 3 gets side spacing only. The else case gives any type not listed 16 on all
                // four sides.
                3 -> outRect.set(spacing16, 0, spacing16, 0)
                10 -> outRect.set(spacing16, spacing8, spacing16, 0)
                10042 -> outRect.set(0, spacing8, 0, 0)
                20011 -> outRect.set(0, 0, 0, 0)
                else -> outRect.set(spacing16, spacing16, spacing16, spacing16)
            }
        }
    }

    /**
     * Declared after the method but lazy, so the constructor's context is captured and read on
     * first use.
     */
    private val spacing16 by lazy { context.resources.getDimensionPixelOffset(R.dimen.dimen_16) }
    private val spacing8 by lazy { context.resources.getDimensionPixelOffset(R.dimen.dimen_8) }
}
