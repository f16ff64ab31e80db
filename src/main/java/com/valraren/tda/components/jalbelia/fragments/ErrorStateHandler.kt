/*
 * Turns an ErrorState into what the fragment shows. Loading is turned off first, then the branch
 * depends on the code. Codes 440 and 2 each call showError with a title and subtitle from the
 * fragment's string provider. Any other code hides the footer containers and shows a generic empty
 * state. That empty state has a retry action built from RetryPackageAction, which reloads the
 * package with a forced refresh.
 */
package com.valraren.tda.components.jalbelia.fragments

import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.footer.FooterBehavior
import com.valraren.tda.landetec.base.state.error.ErrorState

internal class ErrorStateHandler(
    private val fragment: JalbeLiaFragment,
) : (ErrorState) -> Unit {
    override fun invoke(error: ErrorState) {
        // This runs before the branch, so every error path, including the empty state, ends with
        // loading off.
        fragment.onLoading(showLoading = false)
        // Only these two codes get their own text. For example, a code of 500 goes to the else
        // branch, where the footer and empty-state behaviors are found by exact class match, and
        // each step is skipped if its behavior is not there.
        when (error.code) {
            // expired session
            440 -> {
                fragment.showError(
                    errorTitle = fragment.stringProvider.getString(R.string.holidays_session_error_title),
                    errorDescription = fragment.stringProvider.getString(R.string.holidays_session_error_subtitle),
                )
            }
            // dependency failure
            2 -> {
                fragment.showError(
                    errorTitle = fragment.stringProvider.getString(R.string.holidays_dependency_error_title),
                    errorDescription = fragment.stringProvider.getString(R.string.holidays_dependency_error_subtitle),
                )
            }
            else -> {
                (fragment.behaviors.items.firstOrNull { item ->
                    item::class == FooterBehavior::class
                } as? FooterBehavior)?.hideContainers()
                (fragment.behaviors.items.firstOrNull { item ->
                    item::class == EmptyStateBehavior2::class
                } as? EmptyStateBehavior2)?.showEmptyState(
                    iconRes = R.drawable.ic_something_went_wrong,
                    title = R.string.core_error_unknown_title,
                    description = R.string.core_error_unknown_holidayssearch_subtitle,
                    optionalAction = R.string.core_error_retry,
                    optionalActionClickAction = RetryPackageAction(fragment)
                )
            }
        }
    }
}
