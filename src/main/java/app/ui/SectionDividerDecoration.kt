/*
 * Reserves space above the rows chosen by a DividerStrategy and draws a full-width divider into
 * that gap. It also adds equal side insets so rows after the first stay within a centered content
 * width. getItemOffsets and onDrawOver query the strategy with the same view, so the reserved
 * space and the drawn divider line up.
 */
package app.ui

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

public class SectionDividerDecoration : RecyclerView.ItemDecoration {

    public val divider: Drawable?
    public val dividerHeight: Int
    public val contentWidth: Int
    public val strategy: DividerStrategy

    public constructor(
        divider: Drawable?,
        dividerHeight: Int,
        contentWidth: Int,
        strategy: DividerStrategy,
    ) {
        this.divider = divider
        this.dividerHeight = dividerHeight
        this.contentWidth = contentWidth
        this.strategy = strategy
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        if (strategy.shouldDrawDivider(view, parent)) {
            outRect.top = dividerHeight
        }
        val position = parent.getChildAdapterPosition(view)
        // Position 0 and NO_POSITION (-1) get no side insets. With a width of 1200 and
        // contentWidth 800, each side gets (1200 - 800) / 2 = 200.
        if (position > 0) {
            val width = parent.measuredWidth
            var offset = 0.toInt()
            if (width > contentWidth) {
                offset = (width - contentWidth) / 2
            } else {
                offset = 0.toInt()
            }
            outRect.left = offset
            outRect.right = offset
        }
    }

    override fun onDrawOver(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val localDivider = divider
        // With no drawable, space is still reserved by getItemOffsets, but nothing is drawn.
        if (localDivider == null) {
            return
        }
        val childCount = parent.childCount
        for (index in 0 until childCount) {
            val child = parent.getChildAt(index)!!
            if (strategy.shouldDrawDivider(child, parent)) {
                // Starting from the child's y, which includes any translation, keeps the divider
                // in the gap above the row while it moves.
                val top = child.y.toInt() - dividerHeight
                val left = 0
                val right = parent.width
                val bottom = top + dividerHeight
                localDivider.setBounds(left, top, right, bottom)
                localDivider.draw(canvas)
            }
        }
    }

    public abstract class DividerStrategy {
        public abstract fun shouldDrawDivider(view: View, parent: RecyclerView): Boolean
    }
}
