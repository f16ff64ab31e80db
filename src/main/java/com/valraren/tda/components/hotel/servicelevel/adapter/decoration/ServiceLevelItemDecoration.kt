/*
 * Spaces service-level list items. Every item gets a horizontal inset on both sides. Items of view
 * type 20007 also get a small top gap, and items of view type 13001 get a large bottom gap.
 */
package com.valraren.tda.components.hotel.servicelevel.adapter.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import appcontext.ActivityContextTracker

import com.valraren.tda.R
import com.valraren.tda.core.di.context.ContextHolder

class ServiceLevelItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * Read again on each access; the cast throws ClassCastException if the holder's provider is
     * not an ActivityContextTracker.
     */
    private val context: Context
        get() =
            (ContextHolder.getContextProvider() as ActivityContextTracker).getContext()

    /**
     * Each spacing is resolved once, from whatever context is current at first use, and then kept
     * for this decoration's lifetime.
     */
    private val smallSpacing by lazy {
        context.resources.getDimensionPixelOffset(R.dimen.dimen_8)
    }
    private val horizontalSpacing by lazy {
        context.resources.getDimensionPixelOffset(R.dimen.dimen_16)
    }
    private val largeSpacing by lazy {
        context.resources.getDimensionPixelOffset(R.dimen.dimen_32)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position: Int = parent.getChildAdapterPosition(view)
        // This keeps the lookup index in range. A position of -1 (a view that is being removed)
        // becomes 0, and with 5 items a position of 7 becomes 4. With no adapter, the upper bound
        // is null and no upper limit is applied.
        val intPosition: Int = position.coerceIn(0, parent.adapter?.let { (it.itemCount - 1).coerceAtLeast(0) })
        // With no adapter or an empty one, the type is null, so only the horizontal insets apply.
        val type = parent.adapter?.takeIf { it.itemCount > 0 }?.getItemViewType(intPosition)
        val top = if (type == 20007) smallSpacing else 0
        val bottom = if (type == 13001) largeSpacing else 0
        // Indexed assignment calls Rect.set(left, top, right, bottom), so horizontalSpacing fills
        // both the left and right sides.
        outRect[horizontalSpacing, top, horizontalSpacing] = bottom
    }
}
