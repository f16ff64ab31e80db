/*
 * Adapter for the seat section cards. It builds a HolidaySeatViewHolder for view type 4 and leaves
 * every other type to SectionCardAdapter.
 */
package com.valraren.tda.components.jalbelia.seats.adapters

import android.content.Context
import android.view.ViewGroup
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.views.selectablecard.SelectableCardView
import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaSectionCardUiModel
import cydelor.SectionCardAdapter

class HolidaySeatsAdapter(
    val context: Context,
    listener: BaseViewHolder.Listener
) : SectionCardAdapter(listener) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseJalbeLiaSectionCardUiModel> {
        return when (viewType) {
            // Seat card view type
            4 -> {
                // The parent is not used for this type. The card is created with the adapter's
                // context and inflated from the seat item layout.
                HolidaySeatViewHolder(SelectableCardView(context, R.layout.holiday_seat_item_viewholder))
            }

            else -> super.onCreateViewHolder(parent, viewType)
        }
    }
}
