/*
 * When the collapse animation ends, it removes the item from the container and then reports the
 * stored position through onIssueEdit if a listener is set. The position is the one captured when
 * this listener was made.
 */
package com.valraren.tda.components.complaints.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class ViewRemovalAnimatorListener(
    private val container: ComplaintsSummaryIssuesContainerView,
    private val view: View,
    private val position: Int,
) : AnimatorListenerAdapter() {

    /**
     * Also runs if the animator is cancelled, since Android calls onAnimationEnd after
     * onAnimationCancel.
     */
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        container.removeView(view)
        container.optionsListener?.onIssueEdit(position)
    }
}
