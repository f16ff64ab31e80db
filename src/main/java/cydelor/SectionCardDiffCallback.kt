/*
 * Tells DiffUtil how to match and compare section card models. For changed items, it packs only
 * the differing tracked fields into a Bundle payload, which SectionCardAdapter forwards to
 * onBindPayloads. One shared instance lives in the companion object.
 */
package cydelor

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaSectionCardUiModel

class SectionCardDiffCallback :
    DiffUtil.ItemCallback<BaseJalbeLiaSectionCardUiModel>() {

    /**
     * Identity is elementId alone; contents compare only expanded, selected and bottomText, so
     * a change to any other field does not trigger a rebind.
     */
    override fun areItemsTheSame(
        oldItem: BaseJalbeLiaSectionCardUiModel,
        newItem: BaseJalbeLiaSectionCardUiModel,
    ): Boolean = oldItem.elementId == newItem.elementId

    override fun areContentsTheSame(
        oldItem: BaseJalbeLiaSectionCardUiModel,
        newItem: BaseJalbeLiaSectionCardUiModel,
    ): Boolean =  oldItem.expanded == newItem.expanded &&
                oldItem.selected == newItem.selected &&
                oldItem.bottomText == newItem.bottomText

    /**
     * Only the fields that differ are put in the Bundle. Old expanded=false, selected=true against
     * new expanded=true, selected=true yields just CHANGE_EXPANDED=true. DiffUtil asks for a
     * payload only when contents differ, so at least one key is set.
     */
    override fun getChangePayload(
        oldItem: BaseJalbeLiaSectionCardUiModel,
        newItem: BaseJalbeLiaSectionCardUiModel,
    ): Any {

        val diffBundle = Bundle()

        if (oldItem.expanded != newItem.expanded) {
            diffBundle.putBoolean("CHANGE_EXPANDED", newItem.expanded)
        }
        if (oldItem.selected != newItem.selected) {
            diffBundle.putBoolean("CHANGE_SELECTED", newItem.selected)
        }
        if (oldItem.bottomText != newItem.bottomText) {
            diffBundle.putString("CHANGE_BOTTOM_TEXT", newItem.bottomText)
        }

        return diffBundle
    }

    companion object {
        val instance = SectionCardDiffCallback()
    }
}
