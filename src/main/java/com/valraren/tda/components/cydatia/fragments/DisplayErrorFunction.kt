/*
 * Switches the fragment into an error view: the list, header background and content are hidden
 * first, then the fragment's EmptyStateBehavior2 shows a message chosen by the kind of error. A
 * no-connection error gets a retry button that reloads the dashboard. A generic error gets a
 * secondary action that opens the trip switcher. Any other error gets a retry-labelled button that
 * opens the trip switcher with false. If the fragment has no EmptyStateBehavior2, the views stay
 * hidden and no message appears.
 */
package com.valraren.tda.components.cydatia.fragments

import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.hide
import app.error.EmptyErrorState

class DisplayErrorFunction(private val receiver: CydaTiaFragment) : Function1<ErrorState, Unit> {

    override fun invoke(errorState: ErrorState) {
        val cydaTiaFragment = this.receiver
        // These views are hidden before the branch, so every error kind leaves them off screen
        // even when no empty state can be shown.
        cydaTiaFragment.recyclerView.hide()
        cydaTiaFragment.headerBackground.hide()
        cydaTiaFragment.setContentVisible(false)
        if (errorState is EmptyErrorState.NoConnection) {
            var obj: Any? = null
            // Matches on the exact class, so a subclass of EmptyStateBehavior2 is skipped; the
            // first exact match ends the search.
            val iterator = cydaTiaFragment.behaviors.behaviors.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (next::class == EmptyStateBehavior2::class) {
                    obj = next
                    break
                }
            }
            val emptyStateBehavior2 = obj as? EmptyStateBehavior2
            // The result is null when no exact match was found, and then nothing is shown.
            if (emptyStateBehavior2 != null) {
                emptyStateBehavior2.showEmptyState(R.drawable.ic_something_went_wrong, R.string.core_error_connection_title, R.string.core_error_unknown_holidayssearch_subtitle, R.string.core_error_retry, RetryAction(cydaTiaFragment))
            }
        } else if (errorState is EmptyErrorState.GenericError) {
            var obj2: Any? = null
            val iterator2 = cydaTiaFragment.behaviors.behaviors.iterator()
            while (iterator2.hasNext()) {
                val next2 = iterator2.next()
                if (next2::class == EmptyStateBehavior2::class) {
                    obj2 = next2
                    break
                }
            }
            val emptyStateBehavior22 = obj2 as? EmptyStateBehavior2
            if (emptyStateBehavior22 != null) {
                emptyStateBehavior22.showEmptyState(R.drawable.ic_something_went_wrong, R.string.trip_dashboard_empty_state_header, R.string.trip_dashboard_empty_state_text, secondaryAction = R.string.trip_dashboard_empty_state_cta_text, secondaryActionClickAction = ErrorTripSwitcherAction(cydaTiaFragment))
            }
        } else {
            var obj3: Any? = null
            val iterator3 = cydaTiaFragment.behaviors.behaviors.iterator()
            while (iterator3.hasNext()) {
                val next3 = iterator3.next()
                if (next3::class == EmptyStateBehavior2::class) {
                    obj3 = next3
                    break
                }
            }
            val emptyStateBehavior23 = obj3 as? EmptyStateBehavior2
            if (emptyStateBehavior23 != null) {
                emptyStateBehavior23.showEmptyState(R.drawable.ic_something_went_wrong, R.string.core_error_unknown_title, R.string.trip_dashboard_error_text, R.string.core_error_retry, ErrorTripSwitcherDismissAction(cydaTiaFragment))
            }
        }
    }
}
