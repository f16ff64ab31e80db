/*
 * Spaces items that fall within the count of the first PagingResultsAdapter inside a
 * ConcatAdapter. Each such item gets top spacing. Items not of the two listed view types also get
 * half the side spacing on each side in multi-column grids, and the last item gets a larger bottom
 * space. Positions are those of the whole RecyclerView but are checked against the paging
 * adapter's count and view types.
 */
package com.valraren.tda.landetec.ui.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.components.search.results.list.adapters.PagingResultsAdapter
import com.valraren.tda.core.di.context.ContextHolder
import convert.orZero

class ConcatSeparatorDecoration(
    private val topSpacing: Int,
    private val sideSpacing: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Read once, when the decoration is built, so the context provider must already be set up.
     */
    private val bottomExtra: Int = ContextHolder.getContextProvider()
        .getContext().applicationContext.resources.getDimensionPixelSize(R.dimen.dimen_68)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val concatAdapter = parent.adapter as? ConcatAdapter
        val pagingAdapter = concatAdapter?.adapters?.firstOrNull { it is PagingResultsAdapter }
        val pagingCount = pagingAdapter?.itemCount.orZero()

        // Without a ConcatAdapter or a paging adapter, pagingCount is 0 and no offsets are set.
        if (position == RecyclerView.NO_POSITION || pagingCount == 0 || position >= pagingCount) return

        outRect.top = topSpacing

        // These view types only get the top spacing
        if (pagingAdapter?.getItemViewType(position) == 22000 ||
            pagingAdapter?.getItemViewType(position) == 10045
        ) return

        // The list must use a GridLayoutManager here; any other layout manager makes this cast
        // throw.
        val gridLayoutManager = parent.layoutManager as GridLayoutManager
        val spanCount = gridLayoutManager.spanCount
        // With sideSpacing 24, each item gets 12 per side, so two neighbours sit 24 apart.
        val halfHorizontalSpacing = sideSpacing / 2
        val totalItemCount = state.itemCount

        if (spanCount > 1) {
            outRect.left = halfHorizontalSpacing
            outRect.right = halfHorizontalSpacing
        }

        // state.itemCount counts every item in the list. With topSpacing 16, the last item's
        // bottom is 16 plus bottomExtra.
        if (totalItemCount > 0 && position == totalItemCount - 1) {
            outRect.bottom = topSpacing + bottomExtra
        }
    }
}
