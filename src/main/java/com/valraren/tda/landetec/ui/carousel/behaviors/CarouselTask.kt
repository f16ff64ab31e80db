/*
 * Does one of two jobs for its owner, chosen by mode. Mode 0 sets alpha back to 1 on each id in
 * owner.viewsToFade found in the fragment's activity, and does nothing once the fragment is
 * detached. Any other mode moves the pager one page forward and wraps around to the first page.
 */
package com.valraren.tda.landetec.ui.carousel.behaviors

import android.view.View
import convert.orZero

private const val ANIMATIONS_END = 0

private const val AUTO_SCROLL_SPEED_DEFAULT_VALUE = 60f

/**
 * Runnable of [CarouselInPageBehavior]: restores the faded views or advances the slideshow.
 */
class CarouselTask(
        private val owner: CarouselInPageBehavior,
        private val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            ANIMATIONS_END -> {
                owner.fragment.activity?.let {
                    owner.viewsToFade.forEach { viewId ->
                        it.findViewById<View>(viewId)?.apply {
                            alpha = 1f
                        }
                    }
                }
            }

            else -> {
                // Depending on the current adapter position scroll to the next
                // position, or back to start.
                owner.getPager()?.getCurrentlyVisiblePosition().orZero().let {
                    // With 5 items, positions 0 to 3 scroll to the next page; position 4 is not
                    // below 4, so the pager returns to 0.
                    if (it < owner.getPager()?.wrappedAdapter?.itemCount?.minus(1).orZero()) {
                        owner.getPager()?.smoothScrollToPosition(
                            it + 1,
                        )
                    } else {
                        // The scroll speed is set to 60 before the long scroll back to the start.
                        owner.layoutManager.scrollSpeed = AUTO_SCROLL_SPEED_DEFAULT_VALUE
                        owner.getPager()?.smoothScrollToPosition(
                            0,
                        )
                    }
                }
            }
        }
    }

}
