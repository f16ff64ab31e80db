/*
 * Draws a divider, R.dimen.dimen_1 pixels high, along the top edge of value rows in the airport
 * list, except where the row directly follows a header. The paint color and the height are
 * resolved lazily on the first draw that needs them.
 */
package com.valraren.tda.components.search.flight.dorvevan.adapters

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.landetec.extensions.dimenPixelSize
import com.valraren.tda.R

@StabilityInferred(parameters = 0)
internal class HeaderDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val dividerPaint: Lazy<Paint> = lazy {
        Paint().apply {
            color = ContextCompat.getColor(context, R.color.tui_grey_25)
        }
    }

    private val dividerHeight: Lazy<Int> = lazy {
        context.dimenPixelSize(R.dimen.dimen_1)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)

        // Walks every adapter position on each draw; for view types [0, 1, 1, 1], dividers go
        // above positions 2 and 3 but not above 1, and position 0 never gets one.
        parent.adapter?.itemCount?.let { count ->
            (0 until count).forEach { index ->
                // Divider above a value row (type 1) unless the previous row is a header (type 0)
                if (parent.adapter?.getItemViewType(index) == 1 &&
                    (index - 1) >= 0 && (parent.adapter?.getItemViewType(index - 1) == 0).not()) {
                    // Positions that have no laid-out view return null and are skipped.
                    parent.layoutManager?.findViewByPosition(index)?.let {
                        canvas.drawRect(
                            it.left.toFloat(),
                            it.top.toFloat(),
                            it.right.toFloat(),
                            it.top.toFloat() - dividerHeight.value,
                            dividerPaint.value
                        )
                    }
                }
            }
        }
    }
}
