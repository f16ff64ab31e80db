/*
 * Draws one dot per pager page in a centered horizontal row and moves the highlighted dot as the
 * attached RecyclerViewPager changes page. The constructor reads sizes, drawables and animators
 * from XML attributes and fills any missing value with a default. setViewPager must be called
 * before any adapter change, because the dot rebuild reads the pager's visible position.
 * setViewPager also takes over the pager's page listener and forwards every event to
 * recyclerViewListener. Two animators are shared by all dots and retargeted on each use:
 * animationOut for the dot becoming selected and animationIn for the dot losing selection.
 */
package com.valraren.tda.landetec.ui.views

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Interpolator
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.containers.viewpagers.RecyclerViewPager
import kotlin.math.abs

@StabilityInferred(parameters = 0)
class CircleIndicatorView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * Pixel size computed once, on first use, by CircleIndicatorSizeProvider; it is the fallback
     * for dot width, height and margin alike.
     */
    private val defaultWidth: Int by lazy { CircleIndicatorSizeProvider(this)() as Int }

    /**
     * Pixel sizes where -1 means unset; init replaces any negative value with defaultWidth.
     */
    var dotWidth: Int = -1
    var dotHeight: Int = -1
    var dotMargin: Int = -1
    var animatorInResId: Int = R.animator.scale_with_alpha
    /**
     * 0 means no reverse animator was given, in which case animationIn plays the in-animator
     * backwards.
     */
    var animatorReverseResId = 0
    var selectedDrawableResId: Int = R.drawable.white_radius
    var unselectedDrawableResId: Int = R.drawable.white_radius
    lateinit var animationOut: Animator
    lateinit var animationIn: Animator

    private lateinit var viewpager: RecyclerViewPager

    /**
     * Index of the dot shown as selected; refreshDots resets it to 0 and selectDot moves it.
     */
    var currentPage = 0

    /**
     * Receives every pager event after the indicator has handled it, since setViewPager replaces
     * the pager's own listener.
     */
    var recyclerViewListener: RecyclerViewPager.PageChangeListener? = null

    init {
        this.orientation = HORIZONTAL
        this.gravity = Gravity.CENTER

        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.CircleIndicatorView)

        dotWidth =
            typedArray.getDimensionPixelSize(R.styleable.CircleIndicatorView_dotWidth, -1)
        dotHeight = typedArray.getDimensionPixelSize(R.styleable.CircleIndicatorView_dotHeight, -1)
        dotMargin =
            typedArray.getDimensionPixelSize(R.styleable.CircleIndicatorView_dotMargin, -1)

        animatorInResId = typedArray.getResourceId(
            R.styleable.CircleIndicatorView_animatorIn,
            R.animator.scale_with_alpha
        )
        animatorReverseResId =
            typedArray.getResourceId(R.styleable.CircleIndicatorView_animatorReverse, 0)

        selectedDrawableResId = typedArray.getResourceId(
            R.styleable.CircleIndicatorView_selectedDrawable,
            R.drawable.white_radius
        )
        unselectedDrawableResId =
            typedArray.getResourceId(R.styleable.CircleIndicatorView_unselectedDrawable, selectedDrawableResId)

        typedArray.recycle()

        // A negative value means the attribute was absent, so it still holds the -1 default. For
        // example, a layout that sets only dotWidth gets that width, while height and margin both
        // fall back to defaultWidth.
        dotWidth = if (dotWidth < 0) defaultWidth else dotWidth
        dotHeight = if (dotHeight < 0) defaultWidth else dotHeight
        dotMargin = if (dotMargin < 0) defaultWidth else dotMargin

        // A resource id of 0 cannot be loaded, so it is mapped back to the default animator before
        // inflation.
        animatorInResId =
            if (animatorInResId == 0) R.animator.scale_with_alpha else animatorInResId
        animationOut =
            AnimatorInflater.loadAnimator(
                context,
                animatorInResId
            )
        // Without an explicit reverse animator, a second copy of the in-animator is loaded and run
        // through ReverseInterpolator so it plays from end to start; a separate instance is needed
        // because an Animator has one target at a time.
        if (animatorReverseResId == 0) {
            animationIn =
                AnimatorInflater.loadAnimator(
                    context,
                    animatorInResId
                )
            animationIn.setInterpolator(ReverseInterpolator())
        } else {
            animationIn =
                AnimatorInflater.loadAnimator(
                    context,
                    animatorReverseResId
                )
        }

        // Applies the same zero check to the drawables; an unselected drawable left at 0 reuses
        // the selected one, so both states look alike unless both are given.
        selectedDrawableResId =
            if (this.selectedDrawableResId == 0) R.drawable.white_radius else selectedDrawableResId
        unselectedDrawableResId =
            if (this.unselectedDrawableResId == 0) selectedDrawableResId else unselectedDrawableResId
    }

    /**
     * Rebuilds every dot from scratch. A null or non-positive count leaves the indicator empty.
     * The first dot always starts selected, and the selection then moves to the pager's visible
     * position if that is not the first page.
     */
    private fun refreshDots(itemCount: Int?) {
        removeAllViews()
        if (itemCount != null && itemCount > 0) {
            addDot(selectedDrawableResId, animationOut)
            for (i in 1..<itemCount) {
                addDot(unselectedDrawableResId, animationIn)
            }
            currentPage = 0
            // Example: with 3 items and the pager showing position 2, dot 0 is selected first and
            // selectDot(0, 2) then moves the highlight. viewpager is already set here, because
            // this runs from the observer registered in setViewPager.
            if (currentPage != viewpager.getCurrentlyVisiblePosition()) {
                selectDot(currentPage, viewpager.getCurrentlyVisiblePosition())
            }
        }
    }

    /**
     * Ends the shared animator first so its previous target settles at its final values, then
     * retargets it to the new dot; the margins are set on the LinearLayout params that addView
     * created.
     */
    fun addDot(@DrawableRes drawableResId: Int, animator: Animator) {
        if (animator.isRunning) {
            animator.end()
        }
        val dot = View(context)
        dot.setBackgroundResource(drawableResId)

        this.addView(dot, dotWidth, dotHeight)

        val lp = dot.layoutParams as LayoutParams
        lp.leftMargin = dotMargin
        lp.rightMargin = dotMargin
        dot.layoutParams = lp

        animator.setTarget(dot)
        animator.start()
    }

    fun selectDot(currentPageParam: Int, newPage: Int) {
        if (animationIn.isRunning) {
            animationIn.end()
        }
        if (animationOut.isRunning) {
            animationOut.end()
        }

        // Returning here skips the drawable swap, but the running animations above have still been
        // ended.
        if (currentPageParam == newPage) {
            return
        }

        // no page selected yet is treated as the first dot
        val currentPageEffective = if (currentPageParam == -1) 0 else currentPageParam

        // getChildAt yields null for an index with no dot, so an out-of-range page skips that side
        // while currentPage is still updated.
        val currentDot: View? = getChildAt(currentPageEffective)
        if (currentDot != null) {
            currentDot.setBackgroundResource(unselectedDrawableResId)
            animationIn.setTarget(currentDot)
            animationIn.start()
        }

        val selectedDot: View? = getChildAt(newPage)
        if (selectedDot != null) {
            selectedDot.setBackgroundResource(selectedDrawableResId)
            animationOut.setTarget(selectedDot)
            animationOut.start()
        }

        currentPage = newPage
    }

    fun setViewPager(viewPager: RecyclerViewPager) {
        this.viewpager = viewPager

        // Only an adapter present at this call is observed. The dot count comes from
        // wrappedAdapter, not adapter, and every kind of change rebuilds all dots.
        if (viewPager.adapter != null) {
            viewPager.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                    refreshDots(viewPager.wrappedAdapter?.getItemCount())
                }

                override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                    refreshDots(viewPager.wrappedAdapter?.getItemCount())
                }

                override fun onChanged() {
                    refreshDots(viewPager.wrappedAdapter?.getItemCount())
                }

                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    refreshDots(viewPager.wrappedAdapter?.getItemCount())
                }

                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                    refreshDots(viewPager.wrappedAdapter?.getItemCount())
                }
            })
        }

        // Assigning this listener replaces any listener already set on the pager.
        viewPager.onPageScrollListener = (object : RecyclerViewPager.PageChangeListener() {
            // The position argument is not used; the previous page is taken from currentPage.
            override fun onPageSelected(position: Int, newPage: Int) {
                val previousPage = currentPage
                selectDot(currentPage, newPage)
                // selectDot sets currentPage to newPage, so the page held before it is passed on.
                recyclerViewListener?.onPageSelected(previousPage, newPage)
            }

            override fun onPageScrolled(i: Int, v: Float) {

                recyclerViewListener?.onPageScrolled(i, v)
            }

            // super runs before forwarding, so the base PageChangeListener handling happens first.
            override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
                super.onScrollStateChanged(recyclerView, state)

                recyclerViewListener?.onScrollStateChanged(recyclerView, state)
            }

            override fun onScrolled(recyclerView: RecyclerView, dX: Int, dY: Int) {
                super.onScrolled(recyclerView, dX, dY)

                recyclerViewListener?.onScrolled(recyclerView, dX, dY)
            }
        })
    }

    /**
     * Maps progress t to 1 - t, so 0 gives 1, 0.5 gives 0.5 and 1 gives 0, running the animation
     * from its end values back to its start.
     */
    private class ReverseInterpolator : Interpolator {
        override fun getInterpolation(value: Float): Float {
            return abs(1.0f - value)
        }
    }

    @StabilityInferred(parameters = 0)
    private class DefaultsHolder
}
