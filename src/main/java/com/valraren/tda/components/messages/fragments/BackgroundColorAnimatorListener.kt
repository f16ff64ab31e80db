/*
 * Copies each animation frame onto a view: on every update from the ValueAnimator, the animated
 * value is cast to an Int and set as the view's background color.
 */
package com.valraren.tda.components.messages.fragments

import android.animation.ValueAnimator
import android.view.View

internal class BackgroundColorAnimatorListener(
    private val itemView: View
    ) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        itemView.setBackgroundColor(
            animator.animatedValue as Int,
        )
    }
}
