/*
 * Applies each frame of an animation to a view in one of three ways, chosen by type. Type 0 sets
 * the layout height, type 1 sets the same padding on all four sides, and any other value sets a
 * rounded outline with the animated value as radius and clips to it. Types 0 and 1 cast the value
 * to Int and throw on anything else. The outline branch skips non-Int frames but requires the
 * target to be an ImageView.
 */
package com.valraren.tda.components.complaints.views

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import app.outline.RoundRectOutline

internal class ViewAnimatorUpdateListener(
        private val target: View,
        private val type: Int
): ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when(type){
            0 -> {
                val value = valueAnimator.animatedValue as Int
                target.layoutParams.apply {
                    // Reassigning the params is what makes the new height take effect, since
                    // setLayoutParams requests a new layout.
                    height = value
                    target.layoutParams = this
                }
            }
            1 -> {
                val value = valueAnimator.animatedValue as Int
                target.setPadding(value, value, value, value)
            }
            else -> {
                val imageView = target as ImageView
                val outlineRadius = valueAnimator.animatedValue as? Int
                if (outlineRadius != null) {
                    imageView.apply {
                        outlineProvider = RoundRectOutline(outlineRadius)
                        clipToOutline = true
                    }
                }
            }
        }
    }
}
