/*
 * Serves as the cancel callback of the delete-documents dialog, recording a Cancel wallet action
 * before dismissing that dialog; both arguments are ignored.
 */
package com.valraren.tda.components.brarenia.views

import com.valraren.tda.landetec.ui.dialogs.builder.AlertDialogPresenter
import app.wallet.WalletAnalytics

internal class DismissDialogAction(
    private val fragment: BrareNiaWalletFragment,
    private val dialog: AlertDialogPresenter
) : (Any, Int) -> Unit {
    override fun invoke(p1: Any, p2: Int) {
        fragment.viewModel.analytics.trackDeleteWalletSavedDoc(WalletAnalytics.WalletAction.Cancel)
        dialog.dismiss()
    }
}
