/*
 * Allows swiping only on document view holders. Any other view holder type in the list cannot be
 * swiped.
 */
package com.valraren.tda.components.brarenia.views

import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.landetec.ui.swipe.SwipeCallback
import com.valraren.tda.components.brarenia.adapter.document.BrareNiaWalletDocumentViewHolder

class DocumentViewHolderPredicate : SwipeCallback.SwipeEnabledPredicate {
    override fun canSwipe(viewHolder: RecyclerView.ViewHolder) = (viewHolder is BrareNiaWalletDocumentViewHolder)
}
