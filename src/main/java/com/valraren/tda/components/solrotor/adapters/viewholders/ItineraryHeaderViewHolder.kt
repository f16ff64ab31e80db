/*
 * Binds an itinerary day header. It sets a background colour from the model, the day as title and
 * an optional date as subtitle. Both text views get content descriptions indexed by position.
 */
package com.valraren.tda.components.solrotor.adapters.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder.Listener
import com.valraren.tda.components.solrotor.uimodels.ItineraryHeaderUiModel
import com.valraren.utils.ColorUtils
import itinerary.ItineraryBaseViewHolder
import com.valraren.tda.databinding.ItineraryViewholderHeaderBinding

class ItineraryHeaderViewHolder(view: View) : ItineraryBaseViewHolder(view) {

    private val binding = ItineraryViewholderHeaderBinding.bind(view)

    override fun onBind(model: Any, listener: Listener) {
        model as ItineraryHeaderUiModel
        refreshPosition()
        // The colour string and both fallbacks from the model are passed together.
        // ColorUtils.parseColor chooses among them using the item's context.
        itemView.setBackgroundColor(
            ColorUtils.parseColor(
                itemView.context,
                model.backgroundColor.colorString,
                model.backgroundColor.colorFallback,
                model.backgroundColor.colorRes
            )
        )
        // The day is always bound, unlike the date below.
        bindText(model.day, binding.headerTitle)
        // The subtitle is bound only when a date exists. Otherwise its text is cleared.
        model.date?.let { bindText(it, binding.headerSubtitle) }
            ?: run { binding.headerSubtitle.text = null }
    }

    /**
     * Both views get descriptions even when the subtitle was cleared for a missing date.
     */
    override fun bindPosition(position: Int) {
        binding.headerTitle.contentDescription =
            getIndexedString(R.string.itinerary_header_day, position)
        binding.headerSubtitle.contentDescription =
            getIndexedString(R.string.itinerary_header_date, position)
    }
}
