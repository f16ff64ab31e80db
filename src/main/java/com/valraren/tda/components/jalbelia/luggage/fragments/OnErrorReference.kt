/*
 * Reacts to an error emitted for the luggage fragment: it turns off the loading state and hides
 * the footer containers. For a non-null state, it then shows a generic "something went wrong"
 * screen whose retry button runs an ErrorRetryAction built from that state. If a behavior is not
 * attached to the fragment, that step is skipped without error.
 */
package com.valraren.tda.components.jalbelia.luggage.fragments

import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.footer.FooterBehavior
import com.valraren.tda.landetec.base.state.error.ErrorState

internal class OnErrorReference(private val receiver: BraneRixLuggageFragment) : Function1<ErrorState?, Unit> {
    public override fun invoke(state: ErrorState?) {
        val fragment = receiver
        fragment.onLoading(false)
        // Behaviors are looked up by their exact class, subclasses do not match
        var footerMatch: Any? = null
        for (behavior in receiver.behaviors.items) {
            if (behavior::class == FooterBehavior::class) {
                footerMatch = behavior
                break
            }
        }
        val footer = footerMatch as? FooterBehavior
        if (footer != null) {
            footer.hideContainers()
        }
        // A null state only clears loading and the footer, and no error screen appears.
        if (state == null) {
            return
        }
        if (state is ErrorState.EmptyError) {
            // Only an EmptyError sets this flag, and other error kinds leave its current value
            // unchanged.
            receiver.postErrorState = true
        }
        val action = ErrorRetryAction(state, receiver)
        var emptyStateMatch: Any? = null
        for (behavior in receiver.behaviors.items) {
            if (behavior::class == EmptyStateBehavior::class) {
                emptyStateMatch = behavior
                break
            }
        }
        val emptyState = emptyStateMatch as? EmptyStateBehavior
        if (emptyState != null) {
            // The retry action is wrapped in CallbackAction, so the empty-state behavior receives
            // a plain no-argument callback.
            emptyState.showEmptyState(R.drawable.ic_something_went_wrong, R.string.core_error_unknown_title, R.string.core_error_unknown_holidayssearch_subtitle, R.string.core_error_retry, CallbackAction(action))
        }
    }
}
