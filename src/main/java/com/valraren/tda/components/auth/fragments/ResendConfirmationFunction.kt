/*
 * Shows the received string as a snackbar on the email verification screen, built by the config
 * factory with the current market, and then calls show on the same controller.
 */
package com.valraren.tda.components.auth.fragments

import com.valraren.tda.core.utils.ServiceLocator
import app.dialogs.config.SnackBarConfig

internal class ResendConfirmationFunction(
    private val fragment: EmailVerificationFragment
) :
    Function1<String, Unit> {

    override fun invoke(message: String) {
        with(fragment) {
            // No action text or listener is passed here, unlike the retry snackbar in
            // ErrorDisplayFunction.
            dialogController.showSnackbar(
                SnackBarConfig.Factory.create(
                    activity = requireActivity(),
                    rootView = binding.coordinatorLayout,
                    messageText = message,
                    marketResolver = ServiceLocator.getMarket()
                )
            )
            dialogController.show()
        }
    }

}
