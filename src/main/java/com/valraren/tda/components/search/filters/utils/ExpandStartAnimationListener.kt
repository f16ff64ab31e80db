/*
 * Animation listener that enables the owner's sticky buttons at the start of an expand animation;
 * end and repeat events do nothing.
 */
package com.valraren.tda.components.search.filters.utils

import android.view.animation.Animation

internal class ExpandStartAnimationListener(
    private val owner: SearchFiltersView,
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        owner.enableStickyButtons()
    }

    override fun onAnimationEnd(animation: Animation) = Unit

    override fun onAnimationRepeat(animation: Animation) = Unit
}
