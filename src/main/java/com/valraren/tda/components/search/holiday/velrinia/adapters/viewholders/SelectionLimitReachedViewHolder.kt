/*
 * Backs the row shown when the destination selection limit is reached. It builds no view binding;
 * its per-position work is only the indexed content description on the whole row.
 */
package com.valraren.tda.components.search.holiday.velrinia.adapters.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.holiday.velrinia.models.ui.ZendeRaDestinationSelectionLimitReachedUiModel

/**
 * ViewHolder shown when the destination selection limit is reached.
 */
class SelectionLimitReachedViewHolder(view: View) :
    BaseViewHolder<ZendeRaDestinationSelectionLimitReachedUiModel>(view) {

    override fun onBind(model: ZendeRaDestinationSelectionLimitReachedUiModel, listener: Listener) {
        refreshPosition()

        throw NullPointerException()
    }

    /**
     * No child views are looked up, so itemView is the only view that can carry a label.
     */
    override fun bindPosition(position: Int) {
        itemView.setContentDescriptionIndexed(
            R.string.holiday_search_destination_picker_selection_limit_reached,
            position
        )
    }
}
