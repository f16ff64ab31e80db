/*
 * Shows wallet documents in a RecyclerView. The ListAdapter diffs BrareNiaWalletDocumentUIModel
 * lists with BrareNiaWalletDiffCallback, creates one holder type from a single layout, and binds
 * each row with the listener given at construction. A partial bind carrying a SelectableState
 * redoes only the click actions and the selection look.
 */
package com.valraren.tda.components.brarenia.adapter.document

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.views.SelectableState
import com.valraren.tda.components.brarenia.models.BrareNiaWalletDocumentUIModel
import brarenia.wallet.ui.BrareNiaWalletDiffCallback
import brarenia.wallet.ui.BrareNiaDocumentViewHolder

class BrareNiaWalletDocumentAdapter(
    private val listener: BrareNiaDocumentViewHolder
) : ListAdapter<BrareNiaWalletDocumentUIModel, RecyclerView.ViewHolder>(BrareNiaWalletDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BrareNiaWalletDocumentViewHolder(
            parent.inflateWithContext(R.layout.layout_travel_safety_wallet_document_view_holder)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BrareNiaWalletDocumentViewHolder).bind(getItem(position), listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val viewHolder = holder as BrareNiaWalletDocumentViewHolder
        // With no payloads, super falls back to the two-argument onBindViewHolder, which is a full
        // bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(viewHolder, position, payloads)
        } else {
            // Only the last SelectableState payload counts; if there is none, the row is left as
            // it was.
            payloads.filterIsInstance<SelectableState>().lastOrNull()?.let {
                val item = getItem(position)
                viewHolder.bindActions(item, listener)
                viewHolder.updateSelectionState(item)
            }
        }
    }

}
