/*
 * Base for checklist rows with three no-op bind hooks, so a subclass overrides only those it
 * needs: whole checklist, expandable item, or item state.
 */
package app.checklist.ui

import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.checklist.adapters.viewmodels.ChecklistItemUiModel
import com.valraren.tda.components.checklist.adapters.viewmodels.ChecklistUiModel

abstract class ChecklistViewHolder : BaseViewHolder.Listener() {
    open fun bindChecklist(model: ChecklistUiModel) {}

    open fun bindItem(model: ChecklistItemUiModel, isExpanded: Boolean) {}

    open fun bindItemState(model: ChecklistItemUiModel) {}
}
