/*
 * Collapses an issue item. It starts a 150 ms fade, and alongside it a 150 ms animator shrinks the
 * item's height from its current value to zero, for example 240 to 0 pixels. When the animator
 * ends, its listener removes the view and reports the position.
 */
package com.valraren.tda.components.complaints.views

import android.animation.ValueAnimator
import android.view.View
import app.fade.fadeOut

internal class ItemCollapseAction(
    private val container: ComplaintsSummaryIssuesContainerView,
    private val itemView: View,
    private val position: Int,
) : () -> Unit {

    override fun invoke() {
        fadeOut(itemView, 150L)
        ValueAnimator().apply {
            duration = 150L
            addUpdateListener(ViewAnimatorUpdateListener(itemView, 0))
            setIntValues(itemView.height, 0)
            addListener(ViewRemovalAnimatorListener(container, itemView, position))
            start()
        }
    }
}
