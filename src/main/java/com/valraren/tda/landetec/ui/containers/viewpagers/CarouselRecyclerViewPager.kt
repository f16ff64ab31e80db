package com.valraren.tda.landetec.ui.containers.viewpagers

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.ImageView
import com.valraren.tda.R
import com.ortiz.touchview.TouchImageView

/**
 * This is a customize version of RecyclerViewPager to manage touch to apply
 * 1) this is not an intinite scroll implementation
 * 2) is implemented a touch callback lambda invoke
 * 3) is managed interceptTouch to turn off swipin case carousel image is zoomed and is used a gesturedetector
 */
class CarouselRecyclerViewPager(context: Context, attributeSet: AttributeSet) :
    RecyclerViewPager(context, attributeSet) {

    lateinit var gestureDetector: GestureDetector
    lateinit var touchListener: () -> Unit


    /**
     * Position is not saved or restored across instance state for this pager.
     */
    override fun getKeepViewState() = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Runs on every event offered for interception, whatever its action and before the gesture
        // detector sees it.
        if (::touchListener.isInitialized) touchListener()
        // The detector gets every event, including ones the pager does not go on to intercept.
        if(::gestureDetector.isInitialized) gestureDetector.onTouchEvent(ev)
        val intercept = super.onInterceptTouchEvent(ev)
        if(intercept) {
            // this trick to disable the swipe when the image is zoomed
            val image =
                this.getChildAt(0)?.findViewById<ImageView>(R.id.carousel_image) as? TouchImageView
            // A zoomed image (scale other than 1) keeps the touch so it can pan instead of the
            // pager swiping. Only the first child is checked.
            if (image != null && image.currentZoom != 1f) return false
        }
        return intercept
    }

    /**
     * Always false, so the page-targeting fling logic of RecyclerViewPager never runs here.
     */
    override fun fling(velocityX: Int, velocityY: Int) = false
}
