/*
 * Handles clicks on the change password screen, using the fragment's view model and views, with an
 * integer case picking the action. Case 0 fetches settings and passes the result to
 * ChangePasswordEventHandler case 0. Case 1 hides the keyboard and clears the shown error. It then
 * either submits the new password or, when offline, shows a network error whose retry uses case 3.
 * Case 2 and every other value close the navigation drawer.
 */
package com.valraren.tda.components.account.changepassword.fragments

import android.view.View
import app.changepassword.ChangePasswordEventHandler
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.trackSingleState
import com.valraren.utils.DeviceInfoUtils
import com.valraren.utils.RecyclerViewUtils
import app.error2.GenericNetworkError
import io.reactivex.internal.functions.Functions

/**
 * Click handling for the change password screen; [caseId] selects the action.
 */
class ChangePasswordClickListener(
    val fragment: ChangePasswordFragment,
    val caseId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        with(fragment) {
            when (caseId) {
                0 -> {
                    with(viewModel) {
                        // Progress goes to the view model's state through trackSingleState, and
                        // errors go to Functions.ON_ERROR_MISSING, which reports them to RxJava's
                        // global error handler.
                        val disposable = changePasswordInteractor.getSettings()
                            .applySingleSchedulers(schedulerProvider)
                            .trackSingleState(state)
                            .subscribe(
                                ChangePasswordEventHandler(this, 0),
                                Functions.ON_ERROR_MISSING
                            )
                        disposables.add(disposable)
                    }
                }
                1 -> {
                    RecyclerViewUtils.hideKeyboard(requireActivity(), submitButton)
                    // Clears any earlier error before a new attempt, so a stale message is not
                    // left beside fresh feedback.
                    showError(isError = false, error = null)
                    if (!DeviceInfoUtils.isOnline(requireContext())) {
                        showNetworkError(
                            genericError = GenericNetworkError(stringProvider
                                .getString(R.string.core_error_connection_snackbar_body)),
                            listener = ChangePasswordClickListener(
                                fragment = this, 3),
                            actionText = stringProvider.getString(R.string.common_error_tap_to_retry)
                        )
                    } else {
                        viewModel.tryResetPassword(newPasswordInput.text.toString())
                    }
                }
                2 -> {
                    closeNavigationDrawer()
                }
                3 -> {
                    // The field text is read at retry time, so edits made after the failure are
                    // submitted.
                    viewModel.tryResetPassword(newPasswordInput.text.toString())
                }
                else -> {
                    // Unknown caseId values behave the same as case 2.
                    closeNavigationDrawer()
                }
            }
        }
    }

}
