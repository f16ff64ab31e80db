package cydelor

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaSectionCardUiModel

class SectionCardDiffCallback :
    DiffUtil.ItemCallback<BaseJalbeLiaSectionCardUiModel>() {

    /**
     * Identity is elementId alone; contents compare only isExpanded, selected and description, so
     * a change to any other field does not trigger a rebind.
     */
    override fun areItemsTheSame(
        oldItem: BaseJalbeLiaSectionCardUiModel,
        newItem: BaseJalbeLiaSectionCardUiModel,
    ): Boolean = oldItem.elementId == newItem.elementId

    override fun areContentsTheSame(
        oldItem: BaseJalbeLiaSectionCardUiModel,
        newItem: BaseJalbeLiaSectionCardUiModel,
    ): Boolean =  oldItem.isExpanded == newItem.isExpanded &&
                oldItem.selected == newItem.selected &&
                oldItem.description == newItem.description

    /**
     * DiffUtil calls this only for items that match but differ in contents; the bundle holds just
     * the changed fields, e.g. toggling selected alone yields only CHANGE_SELECTED.
     */
    override fun getChangePayload(
        oldItem: BaseJalbeLiaSectionCardUiModel,
        newItem: BaseJalbeLiaSectionCardUiModel,
    ): Any {

        val diffBundle = Bundle()

        if (oldItem.isExpanded != newItem.isExpanded) {
            diffBundle.putBoolean("CHANGE_EXPANDED", newItem.isExpanded)
        }
        if (oldItem.selected != newItem.selected) {
            diffBundle.putBoolean("CHANGE_SELECTED", newItem.selected)
        }
        if (oldItem.description != newItem.description) {
            diffBundle.putString("CHANGE_BOTTOM_TEXT", newItem.description)
        }

        return diffBundle
    }

    companion object {
        /**
         * One shared instance is enough because the callback holds no state.
         */
        val instance = SectionCardDiffCallback()
    }
}
