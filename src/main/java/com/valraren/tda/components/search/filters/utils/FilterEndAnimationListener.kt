/*
 * Animation listener that asks the owner to update its filter arrow rotation once an animation
 * ends; start and repeat events do nothing.
 */
package com.valraren.tda.components.search.filters.utils

import android.view.animation.Animation

internal class FilterEndAnimationListener(
    private val owner: SearchFiltersView
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        owner.updateFilterArrowRotation()
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
