package com.valraren.tda.components.auth.fragments

/**
 * The retry of the register screen's snackbar: sends the form again, as the primary button does.
 */
internal class RegisterRetryAction(
    private val fragment: RegisterFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.submit()
    }
}
