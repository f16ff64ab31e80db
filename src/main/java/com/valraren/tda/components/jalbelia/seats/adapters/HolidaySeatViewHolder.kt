/*
 * Binds one seat card in the seat list. The holder wraps a SelectableCardView and passes the seat
 * model, the listener and the payloads to the card. Title and description are set through
 * setStringOrHide, and bindPosition attaches position-indexed accessibility text.
 */
package com.valraren.tda.components.jalbelia.seats.adapters

import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.views.selectablecard.SelectableCardView
import com.valraren.tda.components.jalbelia.seats.uimodels.JalbeLiaSeatUiModel
import seat.SeatBinding

class HolidaySeatViewHolder(
    private val card: SelectableCardView
) : BaseViewHolder<Any>(card) {

    private val binding: SeatBinding = SeatBinding.bind(itemView)

    override fun onBindPayloads(rowModel: Any, listener: BaseViewHolder.Listener?, payloads: List<Any>?) {
        // This is an unchecked cast, so any row model other than JalbeLiaSeatUiModel throws
        // ClassCastException.
        val model : JalbeLiaSeatUiModel = rowModel as JalbeLiaSeatUiModel
        refreshPosition()
        // Null payloads become an empty list, so the card always receives a non-null list.
        card.bind(model, listener, payloads ?: emptyList())
        binding.seatTitle.setStringOrHide(model.title)
        binding.seatDescription.setStringOrHide(model.description)
    }

    override fun bindPosition(position: Int) {
        // The title, the description and the card's bottom text each combine a string resource
        // with the item position.
        binding.seatTitle.setContentDescriptionIndexed(
            R.string.holiday_configuration_seats_card_title,
            position
        )
        binding.seatDescription.setContentDescriptionIndexed(
            R.string.holiday_configuration_seats_card_description,
            position
        )
        card.setBottomTextRes(R.string.holiday_configuration_seats_card_bottom, position)
    }
}
