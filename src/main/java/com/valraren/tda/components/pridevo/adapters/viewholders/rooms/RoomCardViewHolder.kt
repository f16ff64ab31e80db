/*
 * Binds a room card's title text and a debounced click that passes the card's room, boardType,
 * occupancy and features to the listener when that listener is an ExcursionActions.
 */
package com.valraren.tda.components.pridevo.adapters.viewholders.rooms

import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.components.pridevo.adapters.ExcursionActions
import com.valraren.tda.components.pridevo.uimodels.RoomCard
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import viewbinding.CardImageBinding

open class RoomCardViewHolder(val binding: CardImageBinding) : BaseViewHolder<RoomCard>(binding.root) {

    override fun onBind(model: RoomCard, listener: BaseViewHolder.Listener) {
        refreshPosition()
        Sydalio.setText2(binding.roomCardDescription, model.room)
        // A listener that is not an ExcursionActions yields null here, so taps then do nothing.
        val actions = (listener as? ExcursionActions)
        // Repeat taps within the interval set by the integer resource are dropped.
        itemView.setDebouncedClickListener(R.integer.delay_1000_millis) {
            actions?.bindDetails(model.room, model.boardType, model.occupancy, model.features)
        }
    }

    override fun bindPosition(position: Int) {
        binding.roomCardDescription.setContentDescriptionIndexed(R.string.holiday_details_room_card_description, position)
    }
}
