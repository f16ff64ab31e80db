/*
 * Handles every ErrorState the same way without inspecting it. It hides the fragment's list, shows
 * a generic error screen through EmptyStateBehavior2 with ScreenCleanup as the retry action, and
 * resets the header title.
 */
package com.valraren.tda.components.hotel.fragments

import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.hide

class ErrorStateHandler(private val fragment: HeaderTabsFragment) : Function1<ErrorState, Unit> {
    override fun invoke(it: ErrorState) {
        fragment.recyclerView.hide()
        // The lookup matches the exact class only, so a subclass is not found and nothing is
        // shown; inside find, it refers to the behavior, not the error.
        val behavior = fragment.behaviors
            .behaviorList
            .find { it::class == EmptyStateBehavior2::class } as? EmptyStateBehavior2
        behavior?.showEmptyState(
            R.drawable.ic_something_went_wrong,
            R.string.core_error_unknown_title,
            R.string.core_error_unknown_body,
            R.string.core_error_retry,
            ScreenCleanup(fragment)
        )
        fragment.configureHeaderBehavior(
            fragment.stringProvider.getString(R.string.menu_label_destination_guides_title),
            false
        )
    }
}
