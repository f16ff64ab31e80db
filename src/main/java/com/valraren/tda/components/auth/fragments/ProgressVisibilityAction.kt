/*
 * Shows or hides the email verification screen's progress bar, following the Boolean it receives.
 */
package com.valraren.tda.components.auth.fragments

import com.valraren.tda.landetec.extensions.setProgressVisible

internal class ProgressVisibilityAction(
    private val fragment: EmailVerificationFragment
) :
    Function1<Boolean, Unit> {

    override fun invoke(isShown: Boolean) {
        fragment.binding.progressBar.setProgressVisible(isShown)
    }

}
