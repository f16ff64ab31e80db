package com.valraren.tda.components.obdetra.cancel.fragments

import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.hide

/**
 * Reference to CancelFragment.onError taking one ErrorState; the receiver must be a
 * CancelFragment, or invoke throws ClassCastException.
 */
internal class OnErrorReference(private val receiver: Any?) : (ErrorState) -> Unit {
    override fun invoke(p1: ErrorState) {
        val fragment = receiver as CancelFragment
        // A failed load hides the content behind a retry empty state; a failed cancel keeps the
        // content and shows a snackbar; other states are ignored.
        if (p1 is ErrorState.NetworkFailure) {
            fragment.recyclerView.hide()
            // Only a behavior of exactly this class is used
            val emptyStateBehavior = fragment.behaviors.behaviors.firstOrNull {
                it::class == EmptyStateBehavior2::class
            } as? EmptyStateBehavior2
            // Retry re-runs buildUiData on the fragment's view model.
            emptyStateBehavior?.showEmptyState(
                R.drawable.ic_something_went_wrong,
                R.string.core_error_unknown_title,
                R.string.core_error_unknown_body,
                R.string.core_error_retry,
                BuildUiDataReference(fragment.viewModel)
            )
        } else if (p1 is ErrorState.CodeError) {
            fragment.showMessage(
                fragment.stringProvider.getString(p1.code),
                fragment.stringProvider.getString(R.string.core_error_retry),
                CancelFragmentClickListener(fragment, 0)
            )
        }
    }
}
