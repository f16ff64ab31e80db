package com.valraren.tda.components.fields.holders

import android.view.View
import com.valraren.tda.components.fields.models.SeparatorFieldUIModel
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.utils.RecyclerViewUtils

/**
 * ViewHolder for the space between form sections; the model's padding (dp) sets the gap.
 *
 * @param itemView view to be bound
 */
class SeparatorFieldViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {

    override fun onBindPosition(item: Any, listener: Listener?, position: Int) {
        val padding = (item as SeparatorFieldUIModel).itemPadding
        refreshPosition()
        val resources = itemView.context.resources
        itemView.setPadding(
            RecyclerViewUtils.dipToPixels(padding.start, resources),
            RecyclerViewUtils.dipToPixels(padding.top, resources),
            RecyclerViewUtils.dipToPixels(padding.end, resources),
            RecyclerViewUtils.dipToPixels(padding.bottom, resources)
        )
    }
}
