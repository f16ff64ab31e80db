/*
 * Binds a round-trip flight card. The card view receives the whole model, and two
 * FlightItemViewHolder instances draw the outbound and inbound legs from the model's leg fields.
 * Both leg views are looked up by id once, when the holder is built, and the leg holders are
 * created on first use. A full bind and a payload bind take the same path, so every bind redraws
 * both legs.
 */
package com.valraren.tda.components.jalbelia.flights.adapters.viewholders

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import app.viewbinding2.CardViewBinding
import com.valraren.tda.R
import com.valraren.tda.components.jalbelia.flights.uimodels.BraneRixFlightUiModel
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder.Listener
import com.valraren.tda.landetec.ui.views.selectablecard.SelectableCardView

@StabilityInferred(parameters = 0)
class HolidayFlightViewHolder(cardView: SelectableCardView):
    BaseViewHolder<BraneRixFlightUiModel>(cardView) {

    companion object;

    /**
     * Construction fails if either leg id is absent, because each findViewById result is assigned
     * to a non-null View.
     */
    private val binding = run {
        val flightOutbound: View = cardView.findViewById(R.id.flight_outbound)
        val flightInbound: View = cardView.findViewById(R.id.flight_inbound)
        CardViewBinding(cardView, flightInbound, flightOutbound)
    }
    private val outboundHolder by lazy {
        FlightItemViewHolder(binding.flightOutbound)
    }
    private val inboundHolder by lazy {
        FlightItemViewHolder(binding.flightInbound)
    }

    override fun onBind(
        model: BraneRixFlightUiModel,
        listener: Listener
    ) {
        refreshPosition()
        // Passes null payloads, which onBindPayloads turns into an empty list for the card.
        onBindPayloads(model, listener, null)
    }

    override fun onBindPayloads(
        uiModel: BraneRixFlightUiModel,
        listener: Listener?,
        payloads: List<Any>?
    ) {
        refreshPosition()
        (itemView as SelectableCardView).bind(uiModel, listener, payloads.orEmpty())
        // The legs are rebound even when payloads are present, so no payload skips the leg views.
        outboundHolder.bind(uiModel.flightOutbound)
        inboundHolder.bind(uiModel.flightInbound)
    }
}

// The leg views under the names of their ids (the binding is built with inbound as contentView
// and outbound as dividerView).
private val CardViewBinding.flightInbound get() = contentView
private val CardViewBinding.flightOutbound get() = dividerView
