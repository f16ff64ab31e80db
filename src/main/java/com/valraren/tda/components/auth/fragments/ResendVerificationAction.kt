/*
 * Click callback that ignores both arguments and has the login fragment's view model handle the
 * pending verification, passing whether the device is online at click time.
 */
package com.valraren.tda.components.auth.fragments

import android.content.DialogInterface
import com.valraren.authentication.model.error.AuthError

class ResendVerificationAction(val fragment: CustomerAccountLoginFragment, val verification: AuthError.PendingVerification) : (Any, Int) -> Unit {

    override fun invoke(dialog: Any, which: Int) {
        fragment.viewModel.handlePendingVerification(verification, fragment.appUtils.isOnline(fragment.requireContext()))
    }
}
