/*
 * Draws a 1dp grey line under each itinerary item of view type 2 that is directly followed by
 * another type 2 item, so lines appear only between consecutive items. It adds no item offset. The
 * line is painted in onDraw, beneath the children, from the item's bottom edge down by one line's
 * thickness.
 */
package app.solrotor.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.utils.RecyclerViewUtils

internal class ItineraryDividerDecoration(
    context: Context
) : RecyclerView.ItemDecoration() {

    private val paint = Paint()
    /**
     * 1dp is converted to pixels for this context's screen density, giving the line's thickness.
     */
    private val dividerHeight: Int =
        RecyclerViewUtils.dipToPixels(1, context.resources)

    init {
        paint.color = ContextCompat.getColor(context, R.color.tui_grey_25)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // This stops an empty adapter from being asked for view types.
        if ((parent.adapter?.itemCount ?: 0) == 0) return
        isSeparatorItem(parent.getChildAdapterPosition(view), parent)
    }

    override fun onDraw(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.onDraw(c, parent, state)

        val childCount = parent.adapter?.itemCount ?: 0

        if (childCount == 0) return

        // Loops over adapter positions, not attached children; drawDivider skips any position
        // whose view is not laid out.
        for (i in 0 until childCount) {
            // For example, with types [2,2,1,2] a line is drawn under position 0 only: position 1
            // is followed by a header, and position 3 is the last row. The last-row check also
            // keeps getItemViewType from being asked for position itemCount.
            val shouldDrawSeparator = isSeparatorItem(i, parent) &&
                (parent.adapter?.itemCount == null || i + 1 != parent.adapter?.itemCount) &&
                isSeparatorItem(i + 1, parent)

            if (shouldDrawSeparator) {
                drawDivider(c, parent, i)
            }
        }
    }

    // View type 2 is an itinerary item
    private fun isSeparatorItem(
        index: Int,
        parent: RecyclerView
    ): Boolean = parent.adapter?.getItemViewType(index) == 2

    private fun drawDivider(canvas: Canvas, parent: RecyclerView, index: Int) {
        parent.layoutManager?.let {
            val view = it.findViewByPosition(index)
            view?.let {
                val dividerTop = view.bottom.toFloat()
                // Widens the line by the parent's left and right padding.
                val dividerLeft = (view.left - parent.paddingLeft).toFloat()
                val dividerRight = (view.right + parent.paddingRight).toFloat()
                val dividerBottom = (view.bottom + dividerHeight).toFloat()

                canvas.drawRect(
                    dividerLeft,
                    dividerTop,
                    dividerRight,
                    dividerBottom,
                    paint
                )
            }
        }
    }
}
