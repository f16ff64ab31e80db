/*
 * Edit state for the wallet: either Dismiss, or Document carrying one BrareNiaWalletModel.
 */
package com.valraren.tda.components.brarenia.models

import com.valraren.tda.components.brarenia.BrareNiaWalletModel

sealed class EditBrareNiaWalletUIState {

    object Dismiss : EditBrareNiaWalletUIState()
    data class Document(val document: BrareNiaWalletModel) : EditBrareNiaWalletUIState()

}
