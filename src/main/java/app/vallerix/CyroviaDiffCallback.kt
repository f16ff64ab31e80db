/*
 * Tells DiffUtil how to match and compare list entries, treating every item it receives as a
 * CyroviaEntryUiModel.
 */
package app.vallerix

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.cyrovia.uimodels.CyroviaEntryUiModel

internal object CyroviaDiffCallback : DiffUtil.ItemCallback<BaseViewModel>() {

    override fun areItemsTheSame(oldItem: BaseViewModel, newItem: BaseViewModel): Boolean {
        // Two entries count as the same item only when both dataId and groupId match; the casts
        // throw ClassCastException for any other BaseViewModel subtype.
        return with(oldItem as CyroviaEntryUiModel) {
            dataId == (newItem as CyroviaEntryUiModel).dataId &&
                    groupId == newItem.groupId
        }
    }

    override fun areContentsTheSame(
        oldItem: BaseViewModel,
        newItem: BaseViewModel
    ): Boolean {
        // Uses the model's equals to decide whether a matched item's contents changed and need
        // rebinding.
        return oldItem == newItem
    }
}
