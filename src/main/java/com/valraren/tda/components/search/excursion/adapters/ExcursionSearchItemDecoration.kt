/*
 * Draws a thin grey line under list rows, but never after the last row or next to a category
 * header. The divider height and paint are read from the context on the first draw and reused for
 * every later frame.
 */
package com.valraren.tda.components.search.excursion.adapters

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.landetec.extensions.dimenPixelSize
import com.valraren.tda.R
import com.valraren.tda.components.search.excursion.adapters.viewholders.CategoryViewHolder

internal class ExcursionSearchItemDecoration(context: Context): RecyclerView.ItemDecoration() {

    private val dividerHeight by lazy { context.dimenPixelSize(R.dimen.dimen_1) }
    private val dividerPaint by lazy {
        Paint().apply {
            color = ContextCompat.getColor(context, R.color.tui_grey_25)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // Walks every adapter position, not just the visible ones. Positions with no laid-out view
        // get a null holder, which passes the category checks, but findViewByPosition is also null
        // for them, so nothing is drawn. For example, with 4 items where position 2 is a category,
        // only row 0 gets a divider: row 1 is followed by the category, row 2 is the category and
        // row 3 is last.
        for (i in 0 until (parent.adapter?.itemCount ?: 0)) {
            val shouldDrawDivider =
                i < (parent.adapter?.itemCount ?: 0) - 1
                        && parent.findViewHolderForAdapterPosition(i) !is CategoryViewHolder
                        && parent.findViewHolderForAdapterPosition(i + 1) !is CategoryViewHolder

            if (shouldDrawDivider) {
                parent.layoutManager?.findViewByPosition(i)?.let { view ->
                    c.drawRect(
                        view.left.toFloat(),
                        view.bottom.toFloat() + dividerHeight,
                        view.right.toFloat(),
                        view.bottom.toFloat(),
                        dividerPaint
                    )
                }
            }
        }
    }
}
