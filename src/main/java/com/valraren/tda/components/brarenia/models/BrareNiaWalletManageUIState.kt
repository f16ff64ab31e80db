/*
 * Screen events for managing the wallet: going back, opening a document by its URI string, or
 * replacing the toolbar content.
 */
package com.valraren.tda.components.brarenia.models

sealed class BrareNiaWalletManageUIState {
    object NavigateBack : BrareNiaWalletManageUIState()
    data class ViewDocument(val documentUri: String) : BrareNiaWalletManageUIState()
    data class UpdateToolbar(
        val toolbarUIModel: BrareNiaWalletToolbarUIModel
    ) : BrareNiaWalletManageUIState()
}
