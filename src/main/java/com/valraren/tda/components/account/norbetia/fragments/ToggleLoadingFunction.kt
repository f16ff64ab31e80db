/*
 * Shows the loading overlay when passed true and hides it when passed false.
 */
package com.valraren.tda.components.account.norbetia.fragments

internal class ToggleLoadingFunction(
    private val receiver: ManageNorbeTiaFragment
) : (Boolean) -> Unit {
    override fun invoke(booleanValue: Boolean) {
        receiver.binding.contentLoadingProgress.setLoadingVisible(booleanValue)
    }
}
