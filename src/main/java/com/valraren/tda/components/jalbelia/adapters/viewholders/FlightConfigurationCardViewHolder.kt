/*
 * Binds a flight card, which adds two flight rows and a type label to the base card's cta,
 * subtitle and enabled handling. The constructor looks up the inbound and outbound flight views
 * and the type title and wraps them in a TransfersCardBinding. The two row holders are built
 * lazily from that binding. bind runs the base bind first, then fills the flight parts when the
 * model is a JalbeLiaFlightCardUiModel, and sets the card's click listener last.
 */
package com.valraren.tda.components.jalbelia.adapters.viewholders

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.jalbelia.flights.adapters.viewholders.FlightItemViewHolder
import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaCardUiModel
import com.valraren.tda.components.jalbelia.uimodels.JalbeLiaFlightCardUiModel
import ui.cardbindings.TransfersCardBinding

class FlightConfigurationCardViewHolder(view: View) :
    JalbeLiaCardViewHolder(view) {

    val flightBinding: TransfersCardBinding = run {
        // Card, cta and subtitle are only looked up to make sure they are present
        val card: CardView = view.findViewById(R.id.card)
        val cta: TextView = view.findViewById(R.id.cta)
        val flightInbound: View = view.findViewById(R.id.flight_inbound)
        val flightOutbound: View = view.findViewById(R.id.flight_outbound)
        val subtitle: TextView = view.findViewById(R.id.subtitle)
        val typeTitle: TextView = view.findViewById(R.id.type_title)
        // The inbound flight view is stored as headerView and the outbound one as bodyView, and
        // inboundHolder and outboundHolder read them back under those names.
        TransfersCardBinding(
            rootView = view,
            headerView = flightInbound,
            bodyView = flightOutbound,
            labelView = typeTitle
        )
    }

    /**
     * Lazy, so each row holder is created on the first bind of a JalbeLiaFlightCardUiModel and
     * reused for every later bind of this view.
     */
    val inboundHolder = lazy {
        FlightItemViewHolder(flightBinding.headerView)
    }
    val outboundHolder = lazy {
        FlightItemViewHolder(flightBinding.bodyView)
    }

    override fun bind(
        model: BaseJalbeLiaCardUiModel,
        listener: BaseViewHolder.Listener
    ) {
        super.bind(model, listener)
        when (model) {
            is JalbeLiaFlightCardUiModel -> {
                inboundHolder.value.bind(model.flightInbound)
                outboundHolder.value.bind(model.flightOutbound)
                // Writes the cta into the shared title view again, after super.bind has already
                // applied it with setStringOrHide.
                Sydalio.setText2(binding.titleView, model.cta)
                flightBinding.labelView.setStringOrHide(model.typeTitle)
            }
            else -> Unit
        }
        // This runs for every model type and after super.bind, so it replaces whatever listener
        // the base bind set or cleared.
        binding.cardView.setDebouncedClickListener(R.integer.delay_1000_millis) {
            listener.onModelAction(model)
        }
    }
}
