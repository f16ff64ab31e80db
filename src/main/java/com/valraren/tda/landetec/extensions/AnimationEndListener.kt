package com.valraren.tda.landetec.extensions

import android.view.animation.Animation

/**
 * Animation listener that runs [onEnd] when the animation ends.
 */
internal class AnimationEndListener(private val onEnd: () -> Unit) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {}

    /**
     * Only the end event runs onEnd; start and repeat do nothing.
     */
    override fun onAnimationEnd(animation: Animation) = onEnd()

    override fun onAnimationRepeat(animation: Animation) {}
}
