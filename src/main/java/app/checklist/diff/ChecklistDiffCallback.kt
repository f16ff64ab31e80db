/*
 * Diffs checklist rows for DiffUtil. Rows are the same item when checklistId matches and unchanged
 * when they are equal. Both are cast to ChecklistUiModel, so other model types throw
 * ClassCastException.
 */
package app.checklist.diff

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.checklist.adapters.viewmodels.ChecklistUiModel

object ChecklistDiffCallback : DiffUtil.ItemCallback<BaseViewModel>() {

    override fun areItemsTheSame(oldItem: BaseViewModel, newItem: BaseViewModel): Boolean {
        return (oldItem as ChecklistUiModel).checklistId == (newItem as ChecklistUiModel).checklistId
    }

    override fun areContentsTheSame(oldItem: BaseViewModel, newItem: BaseViewModel): Boolean {
        return oldItem == newItem
    }
}
