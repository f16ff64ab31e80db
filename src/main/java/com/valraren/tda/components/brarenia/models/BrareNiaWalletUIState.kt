/*
 * Wallet screen state is either the single empty-wallet object or a populated wallet with a header
 * and documents.
 */
package com.valraren.tda.components.brarenia.models

sealed class BrareNiaWalletUIState {

    /**
     * The notification defaults to null, so callers can omit it when building this state.
     */
    data class PopulatedWallet(
        val header: BrareNiaWalletHeaderUIModel,
        val documents: List<BrareNiaWalletDocumentUIModel>,
        val notification: String? = null
    ) : BrareNiaWalletUIState()

    object EmptyWallet : BrareNiaWalletUIState()
}
