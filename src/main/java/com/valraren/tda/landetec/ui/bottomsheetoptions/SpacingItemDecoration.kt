/*
 * Puts spacingPx above every row and the same below the last row. For example, three rows at 16 px
 * each get a top offset of 16, and the third also gets a bottom offset of 16.
 */
package com.valraren.tda.landetec.ui.bottomsheetoptions

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R

/**
 * Class used to create spacing between items for recycler
 * */
class SpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val spacingPx by lazy { context.resources.getDimensionPixelSize(R.dimen.dimen_8) }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // Views without an adapter position keep the offsets set by super.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        // With no adapter, itemCount is 0, so the last index is -1 and no position matches it.
        val itemCount = parent.adapter?.itemCount ?: 0
        val bottom = if (position == itemCount - 1) spacingPx else 0
        outRect.set(0, spacingPx, 0, bottom)
    }

}
