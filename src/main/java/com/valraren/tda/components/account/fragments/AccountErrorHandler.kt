/*
 * Turns an ErrorState into the edit-profile fragment's error UI. It stops loading first, then
 * picks one of four presentations by the state's subtype. EmptyError and IdleState each open an
 * error dialog with fixed title and subtitle strings. DefaultError shows a snackbar whose text is
 * looked up from the error's own code. Every other state hides the content and binds an empty
 * state view with a retry button.
 */
package com.valraren.tda.components.account.fragments

import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.core.utils.ServiceLocator
import app.dialogs.config.SnackBarConfig
import app.viewconfig.EmptyStateViewConfig

internal class AccountErrorHandler(
    private val fragment: EditProfileFragment
): (ErrorState) -> Unit {

    override fun invoke(error: ErrorState): Unit = fragment.run {
        // Loading is cleared before the branch, so no error presentation is left under a running
        // spinner.
        toggleLoading(false)
        when(error){
            is ErrorState.EmptyError -> {
                showErrorDialog(
                    title = getStringProvider().getString(R.string.customer_account_error_general_title),
                    subtitle = getStringProvider().getString(R.string.customer_account_error_general_subtitle)
                )
            }
            is ErrorState.IdleState ->  {
                // IdleState gets the picture-limit title and subtitle, not the general error
                // strings used for EmptyError.
                showErrorDialog(
                    title = getStringProvider().getString(R.string.customer_account_picture_limit_error_title),
                    subtitle = getStringProvider().getString(R.string.customer_account_picture_limit_error_subtitle)
                )
            }
            is ErrorState.DefaultError -> {
                getSnackbarHelper().run {
                    // This is the only branch whose message depends on the error itself: the
                    // string provider resolves error.code.
                    showSnackbar(
                        SnackBarConfig.Factory.create(
                            activity = requireActivity(),
                            rootView = binding.coordinatorLayout,
                            messageText = getStringProvider().getString(error.code),
                            marketResolver = ServiceLocator.instance.market
                        )
                    )
                    show()
                }
            }
            else -> {
                binding.run {
                    // The content is hidden so the empty state view takes its place. Its retry
                    // button runs ReloadContentAction on this same fragment.
                    setContentVisible(false)
                    emptyStateView.bindConfig(
                        EmptyStateViewConfig(
                            titleText = getStringProvider().getString(R.string.core_error_unknown_title),
                            subTitleText = getStringProvider().getString(R.string.core_error_unknown_flightsearch_subtitle),
                            iconResource = R.drawable.ic_something_went_wrong,
                            actionButton = getStringProvider().getString(R.string.core_error_retry),
                            actionButtonClickAction = ReloadContentAction(fragment),
                        )
                    )
                }
            }
        }
    }
}
