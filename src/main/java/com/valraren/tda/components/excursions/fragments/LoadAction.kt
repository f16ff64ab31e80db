/*
 * Callback that hides the keyboard, then navigates back from the configuration fragment.
 */
package com.valraren.tda.components.excursions.fragments

internal class LoadAction(
    private val fragment: ExcursionConfigurationFragment
) : Function0<Unit> {

    override fun invoke() {
        fragment.hideKeyboard()
        fragment.navigateBack()
    }
}
