/*
 * Diffs checklist item rows for DiffUtil and casts both items to ChecklistItemUiModel.
 */
package app.checklist.diff

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.checklist.adapters.viewmodels.ChecklistItemUiModel

object ChecklistItemDiffCallback : DiffUtil.ItemCallback<BaseViewModel>() {
    override fun areItemsTheSame(oldItem: BaseViewModel, newItem: BaseViewModel): Boolean {
        // Identity also requires the same isCompleted, so toggling completion makes DiffUtil treat
        // the row as removed and re-added rather than as changed.
        return (oldItem as ChecklistItemUiModel).checklistItemId ==
                (newItem as ChecklistItemUiModel).checklistItemId &&
                oldItem.isCompleted == newItem.isCompleted
    }

    override fun areContentsTheSame(oldItem: BaseViewModel, newItem: BaseViewModel): Boolean {
        return oldItem == newItem
    }
}
