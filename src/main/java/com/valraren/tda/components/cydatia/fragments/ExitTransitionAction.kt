/*
 * Sets the fragment's exit callback to report a next click, then selects the layout's
 * middle-to-exit transition and plays it to its end.
 */
package com.valraren.tda.components.cydatia.fragments

import androidx.constraintlayout.motion.widget.MotionLayout
import com.valraren.tda.R

class ExitTransitionAction(
    val fragment: CydaTiaOnboardingFragment,
    val layout: MotionLayout
) : () -> Unit {

    override fun invoke() {
        // The callback is replaced on every call, so whatever exit callback was set before is
        // dropped.
        fragment.onExitCallback = NextClickAction(fragment)
        layout.setTransition(R.id.middle_to_exit)
        layout.transitionToEnd()
    }
}
