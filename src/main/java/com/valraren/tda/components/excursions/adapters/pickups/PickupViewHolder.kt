/*
 * Binds one pickup location row: it shows the name with part of it highlighted, reports taps to
 * the adapter's listener and sets an indexed content description.
 */
package com.valraren.tda.components.excursions.adapters.pickups

import android.view.View
import android.widget.TextView
import app.ui.binding3.TextPairBinding8
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setHighlightedText
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.excursions.models.pickups.PickupDetailUiModel

/**
 * Recycler view holder to display and highlight pickup locations based off of supplied indices.
 */
class PickupViewHolder(
    view: View
) : BaseViewHolder<PickupDetailUiModel>(view) {

    companion object {
        const val defaultOffset = 0
    }

    /**
     * The layout root must be a TextView, or this cast throws when the holder is created.
     */
    val binding = TextPairBinding8(view as TextView, view)

    override fun onBind(modelDetail: PickupDetailUiModel, listener: Listener) {
        refreshPosition()
        // The highlighted part of the name comes from the model's rangeToHighlight, so a search
        // match can be marked inside the name.
        binding.titleText.setHighlightedText(modelDetail.name, modelDetail.rangeToHighlight)
        // A new click listener replaces the old one on each bind, so a recycled view always
        // reports the model it currently shows.
        binding.titleText.setOnClickListener {
            (listener as? PickupAdapter.PickupListener)?.onPickupSelected(modelDetail)
        }
    }

    /**
     * Uses the position passed in with excursion_pickup_label so that each row's description is
     * distinct.
     */
    override fun bindPosition(position: Int) {
        binding.titleText.
        setContentDescriptionIndexed(R.string.excursion_pickup_label, position)
    }

}
