/*
 * Despite its name, records a DeleteAll wallet action and then deletes the view model's currently
 * selected documents, ignoring both arguments.
 */
package com.valraren.tda.components.brarenia.views

import app.wallet.WalletAnalytics

internal class SelectDocumentTypeAction(
    private val fragment: BrareNiaWalletFragment
) : (Any, Int) -> Unit {
    override fun invoke(p1: Any, p2: Int) {
        with(fragment.viewModel) {
            analytics.trackDeleteWalletSavedDoc(WalletAnalytics.WalletAction.DeleteAll)
            deleteDocuments(getSelectedDocuments())
        }
    }
}
