/*
 * Treats two cards as the same item only when they are equal.
 */
package app.norbetia.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.components.account.norbetia.uimodels.NorbeTiaCardUiModel

object NorbeTiaDiffCallback : DiffUtil.ItemCallback<NorbeTiaCardUiModel>() {

    /**
     * Because identity is equality, an edited card is diffed as a removal plus an insertion, never
     * as a change.
     */
    override fun areItemsTheSame(oldItem: NorbeTiaCardUiModel, newItem: NorbeTiaCardUiModel): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: NorbeTiaCardUiModel, newItem: NorbeTiaCardUiModel): Boolean {
        return oldItem == newItem
    }
}
