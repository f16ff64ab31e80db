/*
 * Decides, for the dashboard list, when two rows are the same item and when a row's content
 * changed.
 */
package app.cydatia.ui

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.cydatia.models.ui.CydaTiaTileUiModel

class CydaTiaBaseViewModelDiffCallback : DiffUtil.ItemCallback<BaseViewModel>() {

    override fun areContentsTheSame(oldItem: BaseViewModel, newItem: BaseViewModel): Boolean =
        oldItem == newItem

    /**
     * Two tiles whose isBadgeActive differs count as different items, so DiffUtil removes and
     * re-inserts that row rather than rebinding it.
     */
    override fun areItemsTheSame(oldItem: BaseViewModel, newItem: BaseViewModel): Boolean =
        oldItem.modelType == newItem.modelType && !(oldItem is CydaTiaTileUiModel &&
            newItem is CydaTiaTileUiModel &&
            oldItem.isBadgeActive != newItem.isBadgeActive)
}
