package com.valraren.tda.components.excursions.fragments.pickup.map.search

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setHighlightedText
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import app.ui.binding3.SimpleTextBinding2

class PickUpMapSearchViewHolder(view: View) : BaseViewHolder<Any>(view) {

    val binding = SimpleTextBinding2.bind(view)

    override fun onBind(item: Any, listener: Listener) {
        with (item as PickUpMapItemUiModel) {
            refreshPosition()
            binding.pickUpMapSearchItem.setHighlightedText(name, highlight)
            // Each bind replaces the click listener, so a recycled holder reports the item it now
            // shows.
            binding.root.setDebouncedClickListener(
                timeMillis = R.integer.delay_1000_millis,
                listener = ItemClickAction(listener, this)
            )
        }
    }

    /**
     * Gives screen readers the pickup's position along with its label.
     */
    override fun bindPosition(position: Int) {
        binding.pickUpMapSearchItem.setContentDescriptionIndexed(
            stringId = R.string.excursion_pickup_label,
            index = position
        )
    }
}
