/*
 * Drives an integer animation for an ImageView, based on whether the view clips to an outline at
 * the end of a transition. Both capture hooks record that flag. createAnimator reads only the end
 * value to pick the animated range and hands updates to ViewAnimatorUpdateListener.
 */
package com.valraren.tda.landetec.ui.animations

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.transition.Transition
import android.transition.TransitionValues
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import com.valraren.tda.components.complaints.views.ViewAnimatorUpdateListener

class CircleToSquareImageTransform(context: Context, attrs: AttributeSet) : Transition(context, attrs) {

    companion object {
        private const val STABLE = 0 // for solid shape
        private const val CROP_OFFSET_PERCENT = 100 // for circle shape
    }

    private fun captureValues(transitionValues: TransitionValues?) {
        val view = (transitionValues?.view as? ImageView) ?: return
        val values = transitionValues.values
        values["is_round_crop"] =
            view.clipToOutline && view.outlineProvider != null
    }

    override fun captureStartValues(transitionValues: TransitionValues?) {
        captureValues(transitionValues)
    }

    override fun captureEndValues(transitionValues: TransitionValues?) {
        captureValues(transitionValues)
    }

    override fun createAnimator(
        sceneRoot: ViewGroup?,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? {
        // Falls back to the end view when the start is absent; a view that is not an ImageView
        // gets no animator.
        val animatableView = (startValues?.view ?: endValues?.view) as? ImageView
            ?: return null
        // A missing end value counts as not round; for example, a round end runs from 0 to 100,
        // while otherwise ofInt(0, 0) stays at 0.
        val expectedCircle = endValues?.values?.get("is_round_crop") == true
        val percent = if (expectedCircle) CROP_OFFSET_PERCENT else STABLE
        val animator = ValueAnimator.ofInt(STABLE, percent)
        animator.addUpdateListener(ViewAnimatorUpdateListener(animatableView, 2))
        return animator
    }
}
