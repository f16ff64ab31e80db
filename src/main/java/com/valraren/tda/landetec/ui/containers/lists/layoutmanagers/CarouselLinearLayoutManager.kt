/*
 * Linear layout manager, never reversed, whose smoothScrollToPosition reuses one lazily created
 * CarouselSmoothScroller. It resets the target on each call, and the scroller derives its
 * per-pixel speed from scrollSpeed.
 */
package com.valraren.tda.landetec.ui.containers.lists.layoutmanagers

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CarouselLinearLayoutManager(context: Context, orientation: Int) :
    LinearLayoutManager(context, orientation, false) {

    private val smoothScroller by lazy { CarouselSmoothScroller(context, this) }

    /**
     * Milliseconds per inch: CarouselSmoothScroller divides it by the screen's densityDpi.
     */
    var scrollSpeed = 35f

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

}
