package com.valraren.tda.components.importantinformation.fragments

/**
 * Retry of the generic data-error screen: loads the important information again.
 */
internal class ReloadAction(private val fragment: ImportantInformationFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.fetchInfo()
    }
}
