/*
 * Handles clicks on the change-email screen, with the action code fixed at construction choosing
 * what happens: close the navigation drawer, forward a button click to the view model, or submit
 * the new email. Submitting (action 2) hides the keyboard, clears any server error and checks
 * connectivity. When offline, it shows a network error whose retry listener is action 3, which
 * resubmits without repeating those steps.
 */
package com.valraren.tda.components.account.changeemail.fragments

import android.view.View
import app.error2.GenericNetworkError
import com.valraren.tda.R
import com.valraren.utils.DeviceInfoUtils
import com.valraren.utils.RecyclerViewUtils

// The action code selects which of the fragment's click targets this listener handles.
class ChangeEmailClickListener(
    private val fragment: ChangeEmailFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> fragment.closeNavigationDrawer()
            1 -> fragment.viewModel.onButtonClicked()
            2 -> {
                RecyclerViewUtils.hideKeyboard(
                    fragment.requireActivity(),
                    fragment.submitButton
                )
                fragment.showServerError(false, null)
                if (!DeviceInfoUtils.isOnline(fragment.requireContext())) {
                    fragment.showNetworkError(
                        GenericNetworkError(
                            fragment.stringProvider.getString(R.string.core_error_connection_snackbar_body)
                        ),
                        ChangeEmailClickListener(fragment,3),
                        fragment.stringProvider.getString(R.string.common_error_tap_to_retry)
                    )
                } else {
                    fragment.viewModel.saveNewEmail(fragment.changeEmailInput.text.toString())
                }
            }
            // The field is read again when retry is tapped, so text edited while the error was
            // showing is what gets submitted.
            3 -> {
                fragment.viewModel.saveNewEmail(fragment.changeEmailInput.text.toString())
            }
            else -> fragment.closeNavigationDrawer()

        }
    }
}
