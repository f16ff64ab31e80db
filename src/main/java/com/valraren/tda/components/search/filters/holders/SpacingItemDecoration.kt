/*
 * Sets the padding around each row of a filter list. In a two-column grid the outer side of each
 * column gets the large spacing and the inner side gets the small one. Single-column lists get the
 * large spacing on both sides. Rows in both layouts get the small spacing above and below.
 */
package com.valraren.tda.components.search.filters.holders

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R

@StabilityInferred(parameters = 0)
class SpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Each dimension is read from resources once, on first use, and toInt drops any fraction of a
     * pixel.
     */
    val largeSpacing: Int by lazy { context.resources.getDimension(R.dimen.dimen_16).toInt() }
    val smallSpacing: Int by lazy { context.resources.getDimension(R.dimen.dimen_8).toInt() }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // A view no longer in the adapter reports -1, and -1 % 2 is -1 in Kotlin, so such a view
        // is spaced as a right-hand column.
        val position = parent.getChildAdapterPosition(view)
        when (parent.layoutManager) {
            is GridLayoutManager -> {
                // Two columns: the outer side of each column gets the larger spacing
                val (start, end) = if (position % 2 == 0) {
                    largeSpacing to smallSpacing
                } else {
                    smallSpacing to largeSpacing
                }
                outRect.set(start, smallSpacing, end, smallSpacing)
            }
            else -> {
                outRect.set(largeSpacing, smallSpacing, largeSpacing, smallSpacing)
            }
        }
    }
}
