/*
 * Sets a zero top offset for each item that has an adapter position. When an adapter is set, it
 * also sets a zero left offset. Right and bottom keep whatever the incoming rect holds.
 */
package com.valraren.tda.landetec.ui.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridEdgeDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A negative position means the view has no adapter position, such as one being removed,
        // and its offsets are left untouched.
        if (position < 0) return
        outRect.top = 0
        if (parent.adapter == null) return
        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            val spanSize = layoutManager.spanSizeLookup.getSpanSize(position)
            // No offset depends on the span: grid items take the same zero left offset below.
        }
        outRect.left = 0
    }
}
