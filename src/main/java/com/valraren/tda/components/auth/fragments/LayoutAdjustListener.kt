package com.valraren.tda.components.auth.fragments

import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/**
 * One-shot listener that enlarges contentBackground to at least heightPercent of the screen height
 * and pins it to the bottom of contentLayout.
 */
class LayoutAdjustListener(
    private val fragment: AuthenticationLauncherFragment,
    private val heightPercent: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // With no view, context or display metrics, the resize is skipped, but the listener is
        // still removed below.
        fragment.view?.context?.let {
            fragment.appUtils.getDisplayMetrics(it)
        }?.let { screen ->
            with(fragment.viewBinding) {
                // Integer math truncates: 1999 px at 65% gives 1299.
                val newHeight = screen.heightPixels * heightPercent / 100
                // The view only grows; if it is already at least newHeight, it keeps its current
                // size.
                if (contentBackground.height < newHeight) {
                    contentBackground.layoutParams = ConstraintLayout.LayoutParams(
                        contentBackground.width,
                        newHeight
                    )
                    // Setting new layout params drops the earlier constraints, so start, end and
                    // bottom are reconnected to the parent.
                    ConstraintSet().run {
                        clone(contentLayout)
                        connect(contentBackground.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        connect(contentBackground.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                        connect(contentBackground.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                        applyTo(contentLayout)
                    }
                }
            }
        }
        // Removed on the first callback so that changing the layout does not trigger this resize
        // again. It sits on the window's observer, which outlives the fragment's view.
        fragment.activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }
}
