/*
 * Abstract BaseViewHolder.Listener through which wallet document rows report option and item taps
 * and ask whether a document can be downloaded.
 */
package brarenia.wallet.ui

import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.brarenia.models.BrareNiaWalletDocumentUIModel

abstract class BrareNiaDocumentViewHolder : BaseViewHolder.Listener() {
    abstract fun onDocumentOptionsClicked(uiModel: BrareNiaWalletDocumentUIModel)
    abstract fun onDocumentClicked(uiModel: BrareNiaWalletDocumentUIModel)
    abstract fun isDocumentDownloadable(uiModel: BrareNiaWalletDocumentUIModel): Boolean
}
