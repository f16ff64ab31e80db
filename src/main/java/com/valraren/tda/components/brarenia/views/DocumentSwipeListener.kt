/*
 * Turns a tap on a swipe action into a view model call for the document at that position, always
 * flagged as editable.
 */
package com.valraren.tda.components.brarenia.views

import com.valraren.tda.components.brarenia.models.BrareNiaWalletDocumentUIModel
import com.valraren.tda.landetec.ui.swipe.SwipeCallback

class DocumentSwipeListener(private val fragment: BrareNiaWalletFragment) : SwipeCallback.ActionClickListener {
    override fun onActionClicked(adapterPosition: Int) {
        // adapterPosition indexes the document adapter's list directly, and the cast throws if
        // that item is not a document model.
        fragment.documentAdapter.currentList[adapterPosition].let {
            fragment.viewModel.onDocumentSwiped(
                document = it as BrareNiaWalletDocumentUIModel,
                isEditable = true
            )
        }
    }
}
