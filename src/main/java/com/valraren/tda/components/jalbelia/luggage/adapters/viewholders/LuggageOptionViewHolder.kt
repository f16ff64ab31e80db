/*
 * Binds a selectable luggage option card. The card view binds the model and listener itself, with
 * an empty list as the third argument, and this holder sets the title while always hiding the
 * description. Position-based content descriptions and automation keys are set in bindPosition.
 */
package com.valraren.tda.components.jalbelia.luggage.adapters.viewholders

import seat.SeatBinding
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.views.selectablecard.SelectableCardView
import com.valraren.tda.components.jalbelia.luggage.uimodels.JalbeLiaLuggageUiModel

internal class LuggageOptionViewHolder(view: SelectableCardView) : BaseViewHolder<Any>(view) {

    companion object {}

    private val binding = SeatBinding.bind(view)

    override fun onBind(item: Any, listener: BaseViewHolder.Listener) {
        item as JalbeLiaLuggageUiModel

        refreshPosition()

        (itemView as SelectableCardView).bind(item, listener, emptyList())

        binding.seatDescription.hide()
        binding.seatTitle.setStringOrHide(item.title)
    }

    override fun bindPosition(position: Int) {
        // itemView is always the SelectableCardView passed to the constructor, so both casts to
        // that type in this class succeed.
        binding.seatTitle.setContentDescriptionIndexed(R.string.holiday_configuration_luggage_option_title, position)

        (itemView as SelectableCardView).setAutomationKeys(position)
    }
}
