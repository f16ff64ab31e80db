/*
 * Turns a RecyclerView into a pager that snaps flings to whole pages. It scales the fling
 * velocity, turns it into a page target and finishes with a smooth scroll. setAdapter wraps the
 * caller's adapter in an InfinitePagerAdapter; getAdapter returns that wrapper, and wrappedAdapter
 * exposes the inner adapter, whose indices the page positions use. In infinite mode the pager
 * starts near the middle of a large wrapper range, and visible positions are reduced modulo the
 * inner item count. Saved state pairs the RecyclerView state with the current page.
 */
package com.valraren.tda.landetec.ui.containers.viewpagers

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.containers.lists.layoutmanagers.NestedLinearLayoutManager
import com.valraren.utils.RecyclerViewUtils
import convert.orZero
import kotlin.math.ceil

 open class RecyclerViewPager(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs) {

    /**
     * Wrapper set as the real RecyclerView adapter; it is null until setAdapter receives a
     * non-null adapter.
     */
    internal var infiniteAdapter: InfinitePagerAdapter<*>? = null
    var onPageScrollListener: PageChangeListener? = null
    /**
     * Drag distance that fling reads when a fling lands back on the current page; a value past a
     * threshold steps one page back (positive) or forward (negative). It is not written in this
     * class.
     */
    var touchSpan = 0f
    var pageTransformer: ViewPager2.PageTransformer? = null
    /**
     * Read by setAdapter when it builds the wrapper, so setInfinite has to be called before
     * setAdapter to reach InfinitePagerAdapter.
     */
    internal var infinite = false
    /**
     * When non-null, onTouchEvent widens the four drag bounds with this view's left and top on
     * every move event.
     */
    var curView: View? = null
    /**
     * Fraction of a page: it is subtracted from the fling distance in pages and, scaled by the
     * page size, sets the touchSpan threshold.
     */
    var triggerOffset = 0.28f
    /**
     * Applied twice per fling: once to the velocity passed to the framework, and again inside
     * computeScrollDistance.
     */
    private var flingScale = 0.15f
    private val keepViewState = true
    /**
     * These start at the opposite extremes so that the first move event sets both the max and the
     * min to curView's position.
     */
    var maxLeftWhenDragging = Int.MIN_VALUE
    var minLeftWhenDragging = Int.MAX_VALUE
    var maxTopWhenDragging = Int.MIN_VALUE
    var minTopWhenDragging = Int.MAX_VALUE
    /**
     * Page sizing values read by onLayout; -1 means unset, and then the padding stays 0.
     */
    private var widthPercent = -1
    private var widthHeightRatio = -1.0f
    private var heightRatio = -1.0f
    /**
     * Last requested page, reported as the selected page by setInitialPosition.
     */
    var smoothScrollTargetPosition = -1
    var positionBeforeScroll = -1
    private var nestedLayout = false
    var smoothScroll = true
    /**
     * A single instance, so setAdapter can remove and re-add it and keep exactly one registration
     * across adapter changes.
     */
    private val scrollListener = PagerScrollListener(this)


    /**
     * Extends OnScrollListener so it can also be registered as a scroll listener.
     * setInitialPosition calls onPageSelected first, then onPageScrolled with offset 0.
     */
    abstract class PageChangeListener : RecyclerView.OnScrollListener() {

        /**
         * @param position Current item position in the pager
         * @param positionOffset Value from [0, 1] indicating the offset from the page at position.
         */
        open fun onPageScrolled(position: Int, positionOffset: Float) {}

        /**
         * @param position Selected page position in adapter.
         * @param previousPosition Previous page position in adapter.
         */
        open fun onPageSelected(previousPosition: Int, position: Int) {}
    }

    /**
     * Attribute values replace the field defaults only when present. The layout manager is fixed
     * here at construction.
     */
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RecyclerViewPager, 0, 0)
        flingScale = typedArray.getFloat(R.styleable.RecyclerViewPager_flingFactor, flingScale)
        triggerOffset = typedArray.getFloat(R.styleable.RecyclerViewPager_triggerOffset, triggerOffset)
        nestedLayout = typedArray.getBoolean(R.styleable.RecyclerViewPager_nestedLayoutManager, nestedLayout)
        typedArray.recycle()

        val layoutManager =
            if (nestedLayout) NestedLinearLayoutManager(context) else LinearLayoutManager(
                context,
                HORIZONTAL,
                false
            )
        this.layoutManager = layoutManager
    }

    /**
     * Records the target before scrolling. The position is a wrapper position, because the
     * RecyclerView's adapter is infiniteAdapter.
     */
    fun animateToPosition(targetPos: Int) {
        smoothScrollTargetPosition = targetPos
        super.smoothScrollToPosition(targetPos)
    }

    /**
     * Lets RecyclerView fling with the scaled velocity. If that fling started, it picks a
     * whole-page target and smooth scrolls to it. It returns the framework's result.
     */
    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        var velX = velocityX
        var velY = velocityY
        //adjust fling-distance by the fling scale
        velX = (velX * flingScale).toInt()
        velY = (velY * flingScale).toInt()

        val result = super.fling(velX, velY)

        val layoutManager = layoutManager

        if (result && layoutManager != null) {
            if (layoutManager.canScrollHorizontally()) {
                // determine the center page and the target position to smooth a mView to
                if (childCount > 0) {

                    // Need to calculate the target page, distance from velocity.
                    val centerPosition = RecyclerViewUtils.getCenterChildHorizontalPosition(this)

                    // Gets the raw velocity, because computeScrollDistance applies flingScale
                    // itself.
                    val distance = computeScrollDistance(
                        velocityX,
                        width - paddingLeft - paddingRight
                    )

                    val pageDistance = centerPosition + distance

                    val adapter = adapter
                    val itemCount = adapter?.itemCount ?: 0

                    // Limits the target to 0..itemCount-1. With no items, min gives -1.
                    var target = Math.max(pageDistance, 0)
                    target = Math.min(target, itemCount - 1)

                    //check if we need to go back
                    if (target == centerPosition) {
                        val centerView = RecyclerViewUtils.findCenterChildHorizontally(this)

                        if (touchSpan > centerView.width * triggerOffset * triggerOffset && target != 0) {
                            target--
                        } else if (touchSpan < centerView.width * -triggerOffset && target != itemCount - 1) {
                            target++
                        }
                    }
                    // Leaves in-range values as they are; with no items it turns -1 into 0.
                    target = clampPosition(target, itemCount)

                    animateToPosition(target)
                }

            } else {
                // determine the center mView and the target position to smooth a mView to
                if (childCount > 0) {
                    // Need to calculate the target page, distance from velocity.
                    val centerPosition = RecyclerViewUtils.getCenterChildVerticalPosition(this)
                    // The vertical path mirrors the horizontal one, using height and the child's
                    // height as the page size.
                    val distance = computeScrollDistance(
                        velocityY,
                        height - paddingTop - paddingBottom
                    )
                    val pageDistance = centerPosition + distance

                    val adapter = adapter
                    val itemCount = adapter?.itemCount ?: 0

                    var target = Math.max(pageDistance, 0)
                    target = Math.min(target, itemCount - 1)

                    if (target == centerPosition) {
                        val centerView = RecyclerViewUtils.findCenterChildVertically(this)

                        if (centerView != null) {
                            if (touchSpan > centerView.height * triggerOffset && target != 0) {
                                target--
                            } else if (touchSpan < centerView.height * -triggerOffset && target != itemCount - 1) {
                                target++
                            }
                        }
                    }

                    target = clampPosition(target, itemCount)

                    animateToPosition(target)
                }
            }
        }

        return result
    }


    /**
     * Returns the inner index of the centered child, or -1 without a LinearLayoutManager or a
     * non-empty inner adapter. In infinite mode, wrapper position 1073741825 with 5 items gives 0.
     */
    fun getCurrentlyVisiblePosition(): Int {

        return if (layoutManager is LinearLayoutManager && wrappedAdapter != null && wrappedAdapter?.itemCount.orZero() > 0) {
            val centerPosition = if (layoutManager?.canScrollHorizontally() == true) {
                RecyclerViewUtils.getCenterChildHorizontalPosition(this)
            } else {
                RecyclerViewUtils.getCenterChildVerticalPosition(this)
            }
            if (infinite) {
                centerPosition % wrappedAdapter?.itemCount.orZero()
            } else {
                centerPosition
            }
        } else {
            -1
        }
    }

    /**
     * Recomputes padding on every layout, before super.onLayout, so children are placed inside it;
     * when no sizing applies it sets 0 and replaces any other padding. For example, width 1000,
     * height 600, widthPercent 80 and ratio 2 give a page of 800x400 and padding of 100 on each
     * side.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = width
        val height = height

        var hPadding = 0
        var vPadding = 0

        if (width > height && widthPercent != -1 && widthHeightRatio != -1.0f) {

            val pageWidth = (width.toFloat() * widthPercent / 100f).toInt()
            val pageHeight = (pageWidth / widthHeightRatio).toInt()

            hPadding = (width - pageWidth) / 2
            vPadding = (height - pageHeight) / 2

        } else if (width <= height && heightRatio != -1.0f) {
            val pageWidth = (width * 0 / 100f).toInt()
            val pageHeight = (pageWidth / heightRatio).toInt()

            hPadding = (width - pageWidth) / 2
            vPadding = (height - pageHeight) / 2
        }
        setPadding(hPadding, vPadding, hPadding, vPadding)
        super.onLayout(changed, l, t, r, b)
    }

    /**
     * Expects the Bundle from onSaveInstanceState, with the RecyclerView state under INTERNAL and
     * the page under POSITION; any other Parcelable makes the cast throw.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        val bundle = state as Bundle
        super.onRestoreInstanceState(bundle.getParcelable("INTERNAL"))

        if (getKeepViewState()) {
            setInitialPosition(bundle.getInt("POSITION"))
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        var bundle: Bundle? = null

        bundle = bundleOf("INTERNAL" to super.onSaveInstanceState())
        if (getKeepViewState()) {
            // Saves -1 when no page can be determined.
            bundle.putInt("POSITION", getCurrentlyVisiblePosition())
        }

        return bundle
    }

    /**
     * The drag bounds only widen here; nothing in this class resets them.
     */
    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_MOVE) {
            curView?.let {
                maxLeftWhenDragging = Math.max(it.left, maxLeftWhenDragging)
                maxTopWhenDragging = Math.max(it.top, maxTopWhenDragging)
                minLeftWhenDragging = Math.min(it.left, minLeftWhenDragging)
                minTopWhenDragging = Math.min(it.top, minTopWhenDragging)
            }
        }

        return super.onTouchEvent(e)
    }

    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        if (adapter != null) {
            infiniteAdapter = InfinitePagerAdapter(this, adapter, infinite)

            infiniteAdapter?.let {
                // Any full data change or insertion sends the pager back to page 0, not to the
                // page it was showing.
                it.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {

                    override fun onChanged() {
                        super.onChanged()
                        setInitialPosition(0)
                    }

                    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                        super.onItemRangeInserted(positionStart, itemCount)
                        setInitialPosition(0)
                    }

                })
            }

            // Calls super because getAdapter is overridden. The listener is removed first so that
            // repeated setAdapter calls don't register it twice.
            super.setAdapter(infiniteAdapter)
            super.removeOnScrollListener(scrollListener)
            super.addOnScrollListener(scrollListener)

            setInitialPosition(0)

        } else {
            // Clearing the adapter leaves scrollListener registered.
            super.setAdapter(null)
            infiniteAdapter = null
        }
    }

    /**
     * Jumps without animation, then reports the position to onPageScrollListener with
     * positionBeforeScroll as the previous page. It does nothing when no adapter is set.
     */
    fun setInitialPosition(position: Int) {
        val wrappedAdapter = wrappedAdapter
        if (wrappedAdapter != null) {
            val targetPosition: Int
            // With 5 items: 1073741823 % 5 = 3, so page 0 maps to 1073741820, which is a multiple
            // of 5, and position p maps to 1073741820 + p.
            if (infinite) {
                // start near the middle of the range, aligned to the first item, so both directions can scroll
                targetPosition = 1073741823 -
                    (if (wrappedAdapter.itemCount > 0) 1073741823 % wrappedAdapter.itemCount else 0) +
                    position
                setPositionInternal(targetPosition)
            } else {
                setPositionInternal(position)
            }
            // Stores the inner index, not the wrapper position used for the jump.
            smoothScrollTargetPosition = position
            onPageScrollListener?.let {
                it.onPageSelected(
                    positionBeforeScroll,
                    smoothScrollTargetPosition
                )
                it.onPageScrolled(smoothScrollTargetPosition, 0f)
            }
        }
    }

    /**
     * In infinite mode it moves by the difference in inner indices from the horizontal center
     * position, so the jump stays near the current wrapper range instead of resetting to the
     * middle.
     */
    fun setPosition(position: Int) {
        if (wrappedAdapter != null && wrappedAdapter?.itemCount.orZero() > 0) {
            if (!infinite) {
                setPositionInternal(position)
            } else {
                val delta = position - getCurrentlyVisiblePosition()
                val centerPosition = RecyclerViewUtils.getCenterChildHorizontalPosition(this)
                setPositionInternal(centerPosition + delta)
            }
        }
    }

    /**
     * In infinite mode the position is an inner index. The scroll goes to the center wrapper
     * position plus a delta; moving between the last and first items uses +1 or -1, so with 5
     * items, going from 4 to 0 steps forward by 1 instead of back by 4.
     */
    override fun smoothScrollToPosition(position: Int) {
        if (layoutManager is LinearLayoutManager && wrappedAdapter != null && wrappedAdapter?.itemCount.orZero() > 0) {
            if (infinite) {
                val layoutManager = layoutManager
                val centerPosition = if (layoutManager?.canScrollHorizontally() == true) {
                    RecyclerViewUtils.getCenterChildHorizontalPosition(this)
                } else {
                    RecyclerViewUtils.getCenterChildVerticalPosition(this)
                }
                val delta: Int
                if (wrappedAdapter != null && getCurrentlyVisiblePosition() == wrappedAdapter?.itemCount.orZero() - 1) {
                    delta = if (position == 0) {
                        1
                    } else {
                        val currentlyVisiblePosition = getCurrentlyVisiblePosition()
                        position - currentlyVisiblePosition
                    }
                } else if (wrappedAdapter != null && position == wrappedAdapter?.itemCount.orZero() - 1) {
                    delta = if (getCurrentlyVisiblePosition() == 0) {
                        -1
                    } else {
                        val currentlyVisiblePosition = getCurrentlyVisiblePosition()
                        position - currentlyVisiblePosition
                    }
                } else {
                    val currentlyVisiblePosition = getCurrentlyVisiblePosition()
                    delta = position - currentlyVisiblePosition
                }
                // This branch does not update smoothScrollTargetPosition.
                super.smoothScrollToPosition(centerPosition + delta)
            } else {
                smoothScrollTargetPosition = position
                super.smoothScrollToPosition(position)
            }
        }
    }

    /**
     * Jumps without animation and calls no page listeners.
     */
    private fun setPositionInternal(position: Int) {
        scrollToPosition(position)
    }


    /**
     * Pages to move for a fling. For example, velocity 5000, flingScale 0.15 and size 1000 give
     * 0.75 − 0.28 = 0.47, which rounds up to 1; velocity 1000 gives −0.13, which rounds to 0.
     */
    fun computeScrollDistance(velocity: Int, size: Int): Int {
        if (velocity == 0) {
            return 0
        } else {
            val sign = if (velocity > 0) 1 else -1

            val flingVelocity = sign * velocity
            val flingDistance = flingVelocity * flingScale / size
            val simpleDistance = flingDistance - triggerOffset
            // Rounds the magnitude up, then restores the sign, so both directions round away from
            // zero alike.
            val totalDistance = sign * ceil(simpleDistance.toDouble())
            return totalDistance.toInt()
        }
    }

    /**
     * max is a count, so valid results are 0..max-1. With max 0, negative values give 0 while 0 or
     * more give -1.
     */
    fun clampPosition(
        value: Int,
        max: Int
    ): Int {
        var position = value
        if (position < 0) {
            position = 0
        } else if (position >= max) {
            position = max - 1
        }
        return position
    }

    /**
     * Does nothing, so scrollListener and any other listeners stay registered.
     */
    override fun clearOnScrollListeners() {}

    override fun getAdapter(): RecyclerView.Adapter<*>? = infiniteAdapter

    /**
     * CarouselRecyclerViewPager returns false, so its state has no POSITION and restoring it skips
     * the jump.
     */
    open fun getKeepViewState(): Boolean = keepViewState

    /**
     * setAdapter passes this value to the wrapper only on its next call, while position lookups
     * and scrolling read it at once.
     */
    fun setInfinite(infinite: Boolean) {
        this.infinite = infinite
    }

    fun getScrollListeners(): List<PageChangeListener>? = null

    /**
     * The caller's original adapter. Item counts and page indices here come from it, while
     * RecyclerView positions refer to the wrapper.
     */
    val wrappedAdapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>?
        get() = if (infiniteAdapter == null) null else infiniteAdapter?.adapter


}
