/*
 * Shows wallet header models in a RecyclerView: every row is inflated from the travel safety
 * wallet header layout into a WalletHeaderViewHolder, which binds the model at its position, and
 * list updates are diffed with BrareNiaWalletDiffCallback.
 */
package app.brarenia.wallet

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.components.brarenia.models.BrareNiaWalletHeaderUIModel
import brarenia.wallet.ui.BrareNiaWalletDiffCallback

class WalletHeaderAdapter :
    ListAdapter<BrareNiaWalletHeaderUIModel, RecyclerView.ViewHolder>(BrareNiaWalletDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return WalletHeaderViewHolder(parent.inflateWithContext(R.layout.layout_travel_safety_wallet_header_view_holder))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as WalletHeaderViewHolder).onBind(getItem(position))
    }
}
