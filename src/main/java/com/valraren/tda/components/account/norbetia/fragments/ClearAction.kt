/*
 * Callback that reloads the fragment's view model with a null argument.
 */
package com.valraren.tda.components.account.norbetia.fragments

internal class ClearAction(
    private val fragment: NorbeTiaFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.load(null)
    }
}
