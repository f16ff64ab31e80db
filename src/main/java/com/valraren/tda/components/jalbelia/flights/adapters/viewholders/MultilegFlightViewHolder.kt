/*
 * Binds a multi-leg flight card that switches between a collapsed view of one outbound and one
 * inbound leg and an expanded view of two legs in each direction. A full bind sets the title,
 * draws the expansion state and attaches a click listener that reports expansion changes. A
 * payload bind redraws only when its first Bundle carries the CHANGE_EXPANDED key. Four
 * FlightItemViewHolder instances share the four leg slots in both states, so slot 2 shows a
 * different leg depending on the state.
 */
package com.valraren.tda.components.jalbelia.flights.adapters.viewholders

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import app.viewbinding2.ItemCardBinding
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.components.jalbelia.flights.uimodels.BraneRixMultilegFlightUiModel
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder.Listener
import com.valraren.tda.landetec.ui.views.selectablecard.SelectableCardView

@StabilityInferred(parameters = 0)
class MultilegFlightViewHolder(
    cardView: SelectableCardView
) : BaseViewHolder<BraneRixMultilegFlightUiModel>(cardView) {

    companion object {
        /**
         * This index is used both for the first payload and for the first leg in each expanded
         * list.
         */
        const val DEFAULT_POSITION = 0
    }

    /**
     * Construction fails if any of these ids is absent from the layout, because every lookup is
     * assigned to a non-null type.
     */
    private val binding = run {
        val dividerExpanded: View = cardView.findViewById(R.id.divider_expanded)
        val dividerInbound: View = cardView.findViewById(R.id.divider_inbound)
        // Required in the layout, but not kept in the binding
        val dividerOutbound: View = cardView.findViewById(R.id.divider_outbound)
        val expandSymbol: ImageView = cardView.findViewById(R.id.expand_symbol)
        val expandText: TextView = cardView.findViewById(R.id.expand_text)
        val expandableArea: LinearLayout = cardView.findViewById(R.id.expandable_area)
        val flight1: View = cardView.findViewById(R.id.flight_1)
        val flight2: View = cardView.findViewById(R.id.flight_2)
        val flight3: View = cardView.findViewById(R.id.flight_3)
        val flight4: View = cardView.findViewById(R.id.flight_4)
        val multileggedTitle: TextView = cardView.findViewById(R.id.multilegged_title)
        ItemCardBinding(
            cardView,
            dividerExpanded,
            dividerInbound,
            expandSymbol,
            expandText,
            expandableArea,
            flight1,
            flight2,
            flight3,
            flight4,
            multileggedTitle
        )
    }

    /**
     * Each holder is created on first use, so holders 3 and 4 are first built only when the card
     * is drawn expanded.
     */
    private val flight1Holder by lazy { FlightItemViewHolder(binding.flight1) }
    private val flight2Holder by lazy { FlightItemViewHolder(binding.flight2) }
    private val flight3Holder by lazy { FlightItemViewHolder(binding.flight3) }
    private val flight4Holder by lazy { FlightItemViewHolder(binding.flight4) }

    override fun onBind(
        model: BraneRixMultilegFlightUiModel,
        listener: Listener
    ) {
        refreshPosition()
        onBindPayloads(model, listener, null)
    }

    override fun onBindPayloads(
        model: BraneRixMultilegFlightUiModel,
        listener: Listener?,
        payloads: List<Any>?
    ) {
        refreshPosition()
        (itemView as SelectableCardView).bind(model, listener, payloads.orEmpty())
        // A null or empty payload list means a full bind. Otherwise only the first payload is
        // read.
        if (payloads.isNullOrEmpty()) {
            Sydalio.setText2(binding.multileggedTitle, model.multiLegTitle)
            updateExpansion(model)
            // The listener is cleared first, so a recycled view does not keep the previous model's
            // listener when this model cannot expand.
            binding.expandableArea.setOnClickListener(null)
            // Expansion is offered only when both expanded lists hold at least two legs, which
            // matches the two per direction that updateExpansion reads. For example, sizes 2 and 1
            // leave the area unclickable, and with sizes 3 and 2 the third outbound leg is never
            // shown.
            if (model.flightsInboundExpanded.size > 1 &&
                model.flightsOutboundExpanded.size > 1
            ) {
                binding.expandableArea.setOnClickListener(
                    MultilegFlightClickListener(
                        listener,
                        model
                    )
                )
            }
        } else {
            // The cast throws ClassCastException if the first payload is not a Bundle, and any
            // later payloads are ignored.
            val bundle = payloads[DEFAULT_POSITION] as Bundle
            for (flag in bundle.keySet()) {
                // Other keys are skipped, so a Bundle without CHANGE_EXPANDED leaves the card as
                // SelectableCardView's bind left it.
                if (flag == "CHANGE_EXPANDED") {
                    updateExpansion(model)
                    if (model.flightsInboundExpanded.size > 1 &&
                        model.flightsOutboundExpanded.size > 1
                    ) {
                        // This replaces the listener with one that holds the new model, so the
                        // next click reports this model's expanded flag.
                        binding.expandableArea.setOnClickListener(
                            MultilegFlightClickListener(
                                listener,
                                model
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Redraws every view that depends on the model's expanded flag. Both bind paths call this
     * method.
     */
    private fun updateExpansion(uiModel: BraneRixMultilegFlightUiModel) {
        Sydalio.setText2(
            binding.expandText,
            if (uiModel.expanded) uiModel.showLess else uiModel.showMore
        )
        // The arrow sits at 90 degrees when collapsed and turns a half circle to -90 degrees when
        // expanded.
        binding.expandSymbol.rotation = if (uiModel.expanded) {
            -90f
        } else {
            90f
        }
        if (uiModel.expanded) {
            binding.flight3.show()
            binding.flight4.show()
            // In the expanded order, outbound legs 0 and 1 fill slots 1 and 2, and inbound legs 0
            // and 1 fill slots 3 and 4.
            flight1Holder.bind(uiModel.flightsOutboundExpanded[DEFAULT_POSITION])
            flight2Holder.bind(uiModel.flightsOutboundExpanded[1])
            flight3Holder.bind(uiModel.flightsInboundExpanded[DEFAULT_POSITION])
            flight4Holder.bind(uiModel.flightsInboundExpanded[1])
        } else {
            binding.flight3.hide()
            binding.flight4.hide()
            // When collapsed, slot 2 shows the inbound summary. Slots 3 and 4 are hidden but keep
            // whatever legs they were last bound to.
            flight1Holder.bind(uiModel.flightOutboundSimple)
            flight2Holder.bind(uiModel.flightInboundSimple)
        }
        binding.dividerInbound.setErrorVisibility(uiModel.expanded)
        binding.dividerExpanded.setErrorVisibility(uiModel.expanded)
    }
}

// The views under the names of their ids, in the order the holder passes them to ItemCardBinding.
internal val ItemCardBinding.dividerExpanded get() = contentView
internal val ItemCardBinding.dividerInbound get() = accessoryView
internal val ItemCardBinding.expandSymbol get() = iconImage
internal val ItemCardBinding.expandText get() = titleText
internal val ItemCardBinding.expandableArea get() = detailsLayout
private val ItemCardBinding.flight1 get() = separatorTop
private val ItemCardBinding.flight2 get() = separatorBottom
private val ItemCardBinding.flight3 get() = actionOne
private val ItemCardBinding.flight4 get() = actionTwo
private val ItemCardBinding.multileggedTitle get() = footerText
