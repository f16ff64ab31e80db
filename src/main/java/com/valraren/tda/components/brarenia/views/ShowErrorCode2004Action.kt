/*
 * Serves as a no-argument callback that passes the fixed code 2004 to the view model's
 * onActivityResult.
 */
package com.valraren.tda.components.brarenia.views

internal class ShowErrorCode2004Action(
    private val fragment: BrareNiaWalletFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onActivityResult(2004)
    }
}
