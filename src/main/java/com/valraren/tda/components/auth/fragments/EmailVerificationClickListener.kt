package com.valraren.tda.components.auth.fragments

import android.view.View
import fragments.FragmentDialogDismisser

/**
 * Only mode 0 closes; any other value resends, reading owner.extras, which throws when the
 * fragment's arguments lack them.
 */
class EmailVerificationClickListener(
    private val owner: EmailVerificationFragment,
    private val mode: Int // 0 = close the screen, otherwise resend the verification email
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // close the screen
                owner.dismiss()
                // Other dialogs still held by the parent fragment manager are dismissed too, not
                // only this one.
                FragmentDialogDismisser(owner.parentFragmentManager).dismissDialogs()
            }
            else -> {
                // resend the verification email
                owner.viewModel.resendEmail(owner.extras)
            }
        }
    }
}
