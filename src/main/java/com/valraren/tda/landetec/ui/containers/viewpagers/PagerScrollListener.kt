/*
 * Turns the raw scroll events of a RecyclerViewPager into page behaviour: snapping to a page after
 * a drag, reporting page selection and per-page scroll progress, and driving the page transformer.
 * onScrollStateChanged remembers the centred child and its start edges when a drag begins, and
 * stores how far it moved when settling starts. On idle it either snaps to a neighbouring page or
 * reports the selected page. It writes curView, positionBeforeScroll, touchSpan and the drag
 * bounds straight onto the pager. onScrolled runs on every scroll step to report per-page progress
 * and transform each visible child.
 */
package com.valraren.tda.landetec.ui.containers.viewpagers

import androidx.recyclerview.widget.RecyclerView
import com.valraren.utils.RecyclerViewUtils

class PagerScrollListener(private val pager: RecyclerViewPager) : RecyclerViewPager.PageChangeListener() {

    /**
     * Edges of the centred child when the drag began; the IDLE and SETTLING branches measure
     * movement against them.
     */
    private var startLeft: Int = 0
    private var startTop: Int = 0
    /**
     * Set when a drag begins and cleared once settling starts, so a snap at idle happens only when
     * no fling followed the drag.
     */
    private var dragging = false

    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        state: Int,
    ) {
        if (pager.adapter == null || pager.wrappedAdapter == null || pager.layoutManager == null) {
            return
        }
        // An inner adapter with no items ends here, so the modulo by its item count further down
        // never divides by zero.
        if (pager.infiniteAdapter?.adapter?.itemCount!! <= 0) {
            return
        }
        when (state) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                if (pager.smoothScroll && dragging) {
                    // Starts from the child nearest the centre; the tracked curView's own adapter
                    // position replaces this when present.
                    var toPosition = if (pager.layoutManager!!.canScrollHorizontally()) {
                        RecyclerViewUtils.getCenterChildHorizontalPosition(recyclerView)
                    } else {
                        RecyclerViewUtils.getCenterChildVerticalPosition(recyclerView)
                    }

                    // Move to the neighbouring page once the drag passed the trigger offset
                    if (pager.curView != null) {
                        val pos = recyclerView.getChildAdapterPosition(pager.curView!!)
                        toPosition = pos
                        if (pager.layoutManager!!.canScrollHorizontally()) {
                            val diff = pager.curView!!.left - startLeft
                            // Example: triggerOffset 0.25 and width 400 give a threshold of 100
                            // px, so a page pushed 150 px right with left at least
                            // maxLeftWhenDragging goes back one position.
                            if (diff > pager.triggerOffset * pager.curView!!.width &&
                                pager.curView!!.left >= pager.maxLeftWhenDragging
                            ) {
                                toPosition--
                            } else if (diff < -pager.triggerOffset * pager.curView!!.width &&
                                pager.curView!!.left <= pager.minLeftWhenDragging
                            ) {
                                toPosition++
                            }
                        } else {
                            val diff = pager.curView!!.top - startTop
                            if (diff > pager.triggerOffset * pager.curView!!.height &&
                                pager.curView!!.top >= pager.maxTopWhenDragging
                            ) {
                                toPosition--
                            } else if (diff < -pager.triggerOffset * pager.curView!!.height &&
                                pager.curView!!.top <= pager.minTopWhenDragging
                            ) {
                                toPosition++
                            }
                        }
                    }
                    // The target is clamped to the pager adapter's item count before animating, so
                    // the ±1 step cannot leave the valid range.
                    pager.animateToPosition(pager.clampPosition(toPosition, pager.adapter!!.itemCount))
                    pager.curView = null
                } else {
                    // Maps both positions back into the inner adapter's range; with 5 real pages,
                    // position 7 becomes 2.
                    pager.positionBeforeScroll = pager.positionBeforeScroll % pager.infiniteAdapter?.adapter!!.itemCount
                    pager.smoothScrollTargetPosition =
                        pager.smoothScrollTargetPosition % pager.infiniteAdapter?.adapter!!.itemCount
                    if (pager.onPageScrollListener != null) {
                        pager.onPageScrollListener?.onPageSelected(
                            pager.positionBeforeScroll,
                            pager.smoothScrollTargetPosition,
                        )
                    }
                }
            }

            RecyclerView.SCROLL_STATE_DRAGGING -> {
                dragging = true

                if (pager.layoutManager!!.canScrollHorizontally()) {
                    pager.curView = RecyclerViewUtils.findCenterChildHorizontally(recyclerView)
                } else {
                    pager.curView = RecyclerViewUtils.findCenterChildVertically(recyclerView)
                }

                if (pager.curView != null) {
                    // Uses the layout position of the centred child; when no child is found,
                    // NO_POSITION marks that no start page is known.
                    pager.positionBeforeScroll = recyclerView.getChildLayoutPosition(pager.curView!!)
                    startLeft = pager.curView!!.left
                    startTop = pager.curView!!.top
                } else {
                    pager.positionBeforeScroll = RecyclerView.NO_POSITION
                }
                pager.touchSpan = 0f
            }

            RecyclerView.SCROLL_STATE_SETTLING -> {
                dragging = false
                // Records the signed pixel distance the centred page moved during the drag; a left
                // edge going from 0 to -120 gives -120.
                pager.touchSpan = if (pager.curView != null) {
                    if (pager.layoutManager!!.canScrollHorizontally()) {
                        (pager.curView!!.left - startLeft).toFloat()
                    } else {
                        (pager.curView!!.top - startTop).toFloat()
                    }
                } else {
                    0f
                }
                pager.curView = null
            }
        }
        // Reset the bounds tracked while dragging
        pager.maxLeftWhenDragging = Int.MIN_VALUE
        // Runs after every state change, so each new drag starts from extremes that any real edge
        // coordinate replaces.
        pager.minLeftWhenDragging = Int.MAX_VALUE
        pager.maxTopWhenDragging = Int.MIN_VALUE
        pager.minTopWhenDragging = Int.MAX_VALUE
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (pager.adapter == null || pager.wrappedAdapter == null || pager.layoutManager == null) {
            return
        }

        if (pager.onPageScrollListener != null) {
            pager.onPageScrollListener?.onScrolled(recyclerView, dx, dy)
        }

        val scrollOffset =
            if (pager.layoutManager!!.canScrollHorizontally()) pager.scrollX else pager.scrollY
        val childCount = pager.childCount
        for (i in 0 until childCount) {
            val v = pager.getChildAt(i)
            // The child's leading edge relative to the padded content area, in page lengths: width
            // 1000, no padding, left -300 gives -0.3.
            val offset: Float = if (pager.layoutManager!!.canScrollHorizontally()) {
                (v.left - pager.paddingLeft - scrollOffset).toFloat() / (pager.measuredWidth - pager.paddingLeft - pager.paddingRight)
            } else {
                (v.top - pager.paddingTop - scrollOffset).toFloat() / (pager.measuredHeight - pager.paddingTop - pager.paddingBottom)
            }

            val viewHolder = pager.getChildViewHolder(v)
            // Only the child covering the centre, with an offset strictly between -0.5 and 0.5,
            // reports progress.
            if (viewHolder != null && pager.onPageScrollListener != null && offset < 0.5 && offset > -0.5) {
                val pos = viewHolder.absoluteAdapterPosition % pager.infiniteAdapter?.adapter!!.itemCount
                if (pager.infinite) {
                    // A negative offset means this page is moving out toward the next one: -0.3
                    // reports (pos, 0.3).
                    if (offset < 0) {
                        pager.onPageScrollListener?.onPageScrolled(pos, -offset)
                    } else {
                        // A positive offset means the previous page is the one leaving: 0.3
                        // reports (pos - 1, 0.7). In infinite mode, page 0 wraps to the last page,
                        // since 0 + count - 1 = count - 1.
                        val nextPos = if (pos == 0) {
                            pos + pager.infiniteAdapter?.adapter!!.itemCount - 1
                        } else {
                            pos - 1
                        }
                        pager.onPageScrollListener?.onPageScrolled(nextPos, 1 - offset)
                    }
                } else {
                    if (offset <= 0) {
                        pager.onPageScrollListener?.onPageScrolled(pos, -offset)
                    } else {
                        // Without infinite mode, page 0 has no previous page, so it reports
                        // itself.
                        pager.onPageScrollListener?.onPageScrolled(if (pos != 0) pos - 1 else pos, 1 - offset)
                    }
                }
            }

            // Every child is passed in, including those outside the ±0.5 window, each with its own
            // offset.
            if (pager.pageTransformer != null) {
                pager.pageTransformer!!.transformPage(v, offset)
            }
        }
    }
}
