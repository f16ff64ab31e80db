/*
 * Fades Android views in and out. Single-view fades use the view's property animator: fading in
 * first makes the view visible at alpha 0, and fading out sets it to GONE through
 * HideOnEndListener once the animation ends. fadeAll runs one alpha animator per view together in
 * an AnimatorSet, toward full or zero opacity, and never changes visibility.
 */
package app.fade

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.view.View
import com.valraren.utils.animation.FadeDirection

fun fadeIn(view: View, duration: Long) {
    view.visibility = View.VISIBLE
    view.alpha = 0F
    // view.animate() returns the view's shared animator, so without setListener(null) a
    // HideOnEndListener left by fadeOut would set the view to GONE at the end of this fade-in.
    view.animate().alpha(1F).setListener(null).setDuration(duration).start()
}

fun fadeInDefault(view: View) {
    fadeIn(view, 300)
}

fun fadeOut(view: View, duration: Long = 300) {
    view.animate().alpha(0F).setListener(HideOnEndListener(view, null)).setDuration(duration)
        .start()
}

fun fadeAll(
    fadeDirection: FadeDirection,
    views: List<View>,
    listener: Animator.AnimatorListener? = null,
    interpolator: TimeInterpolator? = null
) {
    val animatorSet = AnimatorSet()
    val animators = mutableListOf<Animator>()
    val direction = when (fadeDirection) {
        FadeDirection.IN -> 1.0f
        FadeDirection.OUT -> 0.0f
    }
    for (view in views) {
        // Each animator is given only an end value, so it starts from the view's current alpha,
        // and fading in a view already at 1 shows no change.
        animators.add(ObjectAnimator.ofFloat(view, "alpha", direction))
    }
    animatorSet.playTogether(animators)
    // The duration and interpolator are set on the AnimatorSet, which applies them to every child
    // animator.
    animatorSet.duration = 300

    interpolator?.let {
        animatorSet.interpolator = it
    }

    listener?.let {
        animatorSet.addListener(listener)
    }

    animatorSet.start()
}

/**
 * The fades above, for callers that name them through ViewFader.
 */
object ViewFader {
    fun fadeIn(view: View, duration: Long) = app.fade.fadeIn(view, duration)

    fun fadeInDefault(view: View) = app.fade.fadeInDefault(view)

    fun fadeOut(view: View, duration: Long = 300) = app.fade.fadeOut(view, duration)

    fun fadeAll(
        fadeDirection: FadeDirection,
        views: List<View>,
        listener: Animator.AnimatorListener? = null,
        interpolator: TimeInterpolator? = null
    ) = app.fade.fadeAll(fadeDirection, views, listener, interpolator)
}
