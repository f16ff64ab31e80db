/*
 * Draws a header over the top of the list when the first laid-out child is a header position. On
 * every draw pass it inflates and binds a new header view through the callbacks, then measures it
 * against the list. It paints a strip in the header's background colour and draws the header
 * either at the top or pushed up so its bottom meets a pinned item. stickyHeaderBottom records how
 * far down the drawn header reaches, and the touch listener from init reads it to decide what to
 * intercept.
 */
package com.valraren.tda.landetec.ui.itemdecoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class StickyHeaderDecoration(
    recyclerView: RecyclerView,
    private val callbacks: StickyHeaderCallbacks
) : RecyclerView.ItemDecoration() {

    private val headerPaint = Paint()

    /**
     * Set on each draw pass and read by the touch listener, so it always reflects the last frame
     * drawn.
     */
    private var stickyHeaderBottom = 0f

    /**
     * Touches that go down on the drawn sticky header are intercepted. onTouchEvent ignores them,
     * so they never reach the list items.
     */
    init {
        recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            // Intercepting only the down event hands the whole gesture to the no-op onTouchEvent.
            override fun onInterceptTouchEvent(
                rv: RecyclerView,
                event: MotionEvent
            ): Boolean = event.actionMasked == MotionEvent.ACTION_DOWN && event.y <= stickyHeaderBottom

            override fun onTouchEvent(rv: RecyclerView, event: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // Reset first, so a frame that draws no header stops any interception.
        stickyHeaderBottom = 0f

        // Child index 0 is the topmost laid-out view, which may only be partly visible.
        val topChild = parent.getChildAt(0) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topChild)
        if (topChildPosition == RecyclerView.NO_POSITION) return

        // A header is drawn only when the top child is itself a header position, not for the items
        // below it.
        if (!callbacks.isHeaderPosition(topChildPosition)) return

        val headerPosition = callbacks.getHeaderPositionForItem(topChildPosition)

        val headerLayout = callbacks.getHeaderLayoutId()
        // A new view is inflated and bound on every frame; nothing is cached between draws.
        val headerView = LayoutInflater.from(parent.context).inflate(headerLayout, parent, false)
        callbacks.bindHeader(headerView, headerPosition)

        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        // The width is exact at the list's width and the height is unspecified.
        // getChildMeasureSpec then removes the padding and applies the header's layout params.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

        val childWidthSpec = ViewGroup.getChildMeasureSpec(
            widthSpec,
            parent.paddingLeft + parent.paddingRight,
            headerView.layoutParams.width
        )
        val childHeightSpec = ViewGroup.getChildMeasureSpec(
            heightSpec,
            parent.paddingTop + parent.paddingBottom,
            headerView.layoutParams.height
        )
        headerView.measure(childWidthSpec, childHeightSpec)
        // Laid out at the origin, so its bottom equals its measured height.
        headerView.layout(0, 0, headerView.measuredWidth, headerView.measuredHeight)

        val headerBottom = headerView.bottom
        val allChildren = (0 until parent.childCount).map { parent.getChildAt(it) }
        // This picks the child that spans the header's bottom edge, meaning the one the header
        // currently covers.
        val nextHeaderView =
            allChildren.firstOrNull { it.bottom > headerBottom && it.top <= headerBottom }

        if (nextHeaderView != null &&
            callbacks.isPinnedPosition(parent.getChildAdapterPosition(nextHeaderView))
        ) {
            // The header background must be a ColorDrawable, or this cast throws.
            headerPaint.color = (headerView.background as ColorDrawable).color
            c.drawRect(
                0f, 0f, parent.right.toFloat(),
                nextHeaderView.top.toFloat(), headerPaint
            )
            stickyHeaderBottom = nextHeaderView.top.toFloat()
            c.save()
            // Moves the header up so it ends at the pinned child's top. A header of height 120
            // over a top of 80 is drawn from -40 to 80.
            c.translate(
                parent.paddingLeft.toFloat(),
                (nextHeaderView.top - headerView.height).toFloat()
            )
            headerView.draw(c)
            c.restore()
        } else {
            headerPaint.color = (headerView.background as ColorDrawable).color
            c.drawRect(
                0f, 0f, parent.right.toFloat(),
                headerView.height.toFloat(), headerPaint
            )
            stickyHeaderBottom = headerView.height.toFloat()
            c.save()
            c.translate(
                parent.paddingLeft.toFloat(),
                0f
            )
            headerView.draw(c)
            c.restore()
        }
    }

    /**
     * The decoration reads header layout, positions, binding and pinned positions only through
     * these calls, on every draw pass.
     */
    interface StickyHeaderCallbacks {
        fun getHeaderLayoutId(): Int
        fun isHeaderPosition(position: Int): Boolean
        fun getHeaderPositionForItem(itemPosition: Int): Int
        fun bindHeader(headerView: View, headerPosition: Int)
        fun isPinnedPosition(position: Int): Boolean
    }
}
