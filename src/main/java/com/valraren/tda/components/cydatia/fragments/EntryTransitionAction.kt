/*
 * Sets the fragment's entry callback to report a back click, then selects the layout's
 * middle-to-entry transition and plays it to its end.
 */
package com.valraren.tda.components.cydatia.fragments

import androidx.constraintlayout.motion.widget.MotionLayout
import com.valraren.tda.R

class EntryTransitionAction(
    val fragment: CydaTiaOnboardingFragment,
    val layout: MotionLayout
) : () -> Unit {

    override fun invoke() {
        // The callback is replaced on every call, so whatever entry callback was set before is
        // dropped.
        fragment.onEntryCallback = BackClickAction(fragment)
        layout.setTransition(R.id.middle_to_entry)
        layout.transitionToEnd()
    }
}
