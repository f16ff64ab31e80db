/*
 * Smooth scroller whose speed is the layout manager's scrollSpeed divided by densityDpi, for
 * example 35 at 420 dpi gives about 0.083 ms per pixel.
 */
package com.valraren.tda.landetec.ui.containers.lists.layoutmanagers

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class CarouselSmoothScroller(
    context: Context,
    private val layoutManager: CarouselLinearLayoutManager
) : LinearSmoothScroller(context) {

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) =
        layoutManager.scrollSpeed / displayMetrics.densityDpi

}
