/*
 * Passes the loading flag from the UI state straight to the fragment's content progress view.
 */
package com.valraren.tda.components.brarenia.views

internal class LoadingToggleFunction(private val fragment: BrareNiaWalletFragment) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        fragment.binding.contentLoadingProgress.setLoadingVisible(isVisible)
    }
}
