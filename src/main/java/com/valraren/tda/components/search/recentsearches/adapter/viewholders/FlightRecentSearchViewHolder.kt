/*
 * Fills a flight recent-search card from its UI model: route, passenger and date text, a
 * greyed-out look for dates flagged invalid, and a debounced tap that reports the card to the
 * listener when it is a TextViewHolder. bindPosition gives each child view an indexed content
 * description. One binding is made per holder and reused each time a recycled card is bound.
 */
package com.valraren.tda.components.search.recentsearches.adapter.viewholders

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import app.ui.binding3.RecentSearchCardBinding
import app.viewholders.TextViewHolder
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.recentsearches.models.FlightRecentSearchUiModel

@StabilityInferred(parameters = 0)
class FlightRecentSearchViewHolder(view: View) :
    BaseViewHolder<Any>(view) {

    /**
     * Bound once from the item view, so every onBind of a recycled card writes into the same child
     * views.
     */
    val binding = RecentSearchCardBinding.bind(view)

    override fun onBind(data: Any, listener: Listener) {
        // Any other item type makes this cast throw ClassCastException.
        val flightRecentSearchUiModel = data as FlightRecentSearchUiModel
        refreshPosition()

        flightRecentSearchUiModel.also { model ->

            binding.apply {
                Sydalio.setText(destination, model.flyingTo)
                Sydalio.setText(from, model.flyingFrom)
                Sydalio.setText(passengers, model.pax)
                // The pair is display text plus an invalid flag. The text and colours are always
                // set, so a recycled card keeps nothing of the search it showed before.
                val (text, isInvalid) = model.dateAndValidation
                Sydalio.setText(dates, text)
                // The grey look is used only when there is text to show; an invalid flag with
                // empty text falls to the dark colour branch.
                if (text.isNotEmpty() && isInvalid) {
                    val color = ContextCompat.getColor(itemView.context, R.color.tui_grey_25)
                    dates.setTextColor(color)
                    datesIcon.setColorFilter(color)
                } else {
                    // Clearing the filter removes any grey tint the icon kept from an earlier
                    // invalid search on this recycled card.
                    dates.setTextColor(ContextCompat.getColor(itemView.context, R.color.dark_font))
                    datesIcon.clearColorFilter()
                }

                // A tap does nothing unless the listener is a TextViewHolder. A null dataId is
                // sent as an empty string, and the position is shifted by two, so the card at
                // adapter position 0 is reported as 2.
                searchRoot.setDebouncedClickListener(R.integer.delay_1000_millis) {
                    (listener as? TextViewHolder)?.bindText(model.dataId.orEmpty(), bindingAdapterPosition + 2, model.dateAndValidation.second)
                }
            }
        }
    }

    override fun bindPosition(
        position: Int
    ) {
        binding.apply {
            destination.setContentDescriptionIndexed(R.string.flight_recent_searches_to, itemPosition)
            from.setContentDescriptionIndexed(R.string.flight_recent_searches_from, itemPosition)
            passengers.setContentDescriptionIndexed(R.string.flight_recent_searches_pax, itemPosition)
            dates.setContentDescriptionIndexed(R.string.flight_recent_searches_dates, itemPosition)
            passengerIcon.setContentDescriptionIndexed(R.string.flight_recent_searches_pax_icon, itemPosition)
            datesIcon.setContentDescriptionIndexed(R.string.flight_recent_searches_dates_icon, itemPosition)
            separator.setContentDescriptionIndexed(R.string.flight_recent_searches_separator, itemPosition)
        }
    }
}
