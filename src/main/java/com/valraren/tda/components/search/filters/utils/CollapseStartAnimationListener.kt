/*
 * Animation listener that disables the owner's sticky buttons as soon as a collapse animation
 * begins; end and repeat events do nothing.
 */
package com.valraren.tda.components.search.filters.utils

import android.view.animation.Animation

internal class CollapseStartAnimationListener(
    private val owner: SearchFiltersView
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        owner.disableStickyButtons()
    }

    override fun onAnimationEnd(animation: Animation) = Unit

    override fun onAnimationRepeat(animation: Animation) = Unit
}
