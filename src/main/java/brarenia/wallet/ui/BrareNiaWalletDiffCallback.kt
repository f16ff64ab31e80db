/*
 * Lets DiffUtil compare wallet UI models by handing the identity, content and change-payload
 * checks to each old item's own methods, along with the new item.
 */
package brarenia.wallet.ui

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.components.brarenia.models.BrareNiaWalletUIModel

class BrareNiaWalletDiffCallback<T : BrareNiaWalletUIModel<T>> : DiffUtil.ItemCallback<T>() {

    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem.areContentsTheSame(newItem)

    override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem.areItemsTheSame(newItem)

    override fun getChangePayload(oldItem: T, newItem: T) = oldItem.getChangePayload(newItem)
}
