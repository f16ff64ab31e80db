/*
 * Adds vertical gaps between rows of the flight list and paints a background colour under some
 * rows so that it also covers those gaps. getItemOffsets picks the gap by view holder class.
 * Passenger section headers get a top gap. Passenger detail rows get a bottom gap, except the last
 * row and rows followed by view type 4 or 5. onDraw then walks every adapter position and fills a
 * full-width rectangle behind each visible row of view type 9, 4 or 5, stretched by one dimension
 * above or below that row.
 */
package com.valraren.tda.components.flight.adapter.itemdecoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.components.flight.adapter.viewholders.PassengerDetailsViewHolder
import com.valraren.tda.components.flight.adapter.viewholders.PassengersSectionHeaderViewHolder
import convert.NumberUtils

class FlightSectionItemDecoration(
    private val context: Context,
) : RecyclerView.ItemDecoration() {

    /**
     * Whole-pixel offset used for the item gaps; being lazy, it reads resources on first layout
     * rather than at construction.
     */
    private val spacing by lazy { context.resources.getDimensionPixelOffset(R.dimen.dimen_16) }
    private val paint = Paint()
    /**
     * Same dimension as spacing but as a float, used to stretch the painted rectangles in onDraw.
     */
    private val bottom by lazy { context.resources.getDimension(R.dimen.dimen_16) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        when (val holder = parent.getChildViewHolder(view)){
            is PassengersSectionHeaderViewHolder -> {
                outRect.set(0, spacing, 0, 0)
            }
            is PassengerDetailsViewHolder -> {
                // Example: a detail row at position 2 of 5 whose next position has view type 4
                // gets no bottom gap, and a detail row at position 4 gets none because there is no
                // next item.
                val position = parent.getChildAdapterPosition(view)
                val itemCount =
                    NumberUtils.orZero(parent.adapter?.itemCount)
                // no bottom spacing when the next item is of type 4 or 5
                val hasBottomSpacing =
                    if (position + 1 < itemCount) {
                        val nextViewType = parent.adapter?.getItemViewType(position + 1)
                        !(nextViewType == 4 || nextViewType == 5)
                    } else {
                        false
                    }
                outRect.set(
                    0,
                    0,
                    0,
                    if (hasBottomSpacing) {
                        spacing
                    } else {
                        0
                    },
                )
            }
            else -> {
                Unit
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        // With no adapter attached nothing is drawn.
        val itemCount = parent.adapter?.itemCount ?: return

        // The colour is set on each draw pass and shared by both kinds of rectangle.
        paint.color = ContextCompat.getColor(parent.context, R.color.brand_light_background)
        for (index in 0 until itemCount) {
            // extend the background over the gap above the item
            if (parent.adapter?.getItemViewType(index) == 9) {
                val layoutManager = parent.layoutManager
                // findViewByPosition returns null for positions that are not laid out, so only
                // on-screen rows are painted; onDraw runs before the children draw, so row content
                // stays on top.
                val view = layoutManager?.findViewByPosition(index)
                if (view != null) {
                    canvas.drawRect(
                        parent.x,
                        view.top.toFloat() - bottom,
                        parent.x + parent.width,
                        view.bottom.toFloat(),
                        paint,
                    )
                }
            } else {
                // extend the background over the gap below the item
                val viewType = parent.adapter?.getItemViewType(index)
                if (viewType == 5 || viewType == 4) {
                    val layoutManager = parent.layoutManager
                    val view = layoutManager?.findViewByPosition(index)
                    if (view != null) {
                        canvas.drawRect(
                            parent.x,
                            view.top.toFloat(),
                            parent.x + parent.width,
                            view.bottom.toFloat() + bottom,
                            paint,
                        )
                    }
                }
            }
        }
    }
}
