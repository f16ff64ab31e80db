/*
 * Binds a selectable stopover-flight card: a title, two nested flight rows built with
 * FlightItemViewHolder, and an expandable area listing inbound and outbound stopovers as key/value
 * rows. A full bind (onBind, or onBindPayloads with no payloads) rewrites everything, while a
 * partial bind reads a Bundle of changed keys and only reacts to CHANGE_EXPANDED.
 * updateExpandState drives the text, arrow rotation and visibility from model.expanded.
 * bindStopovers reuses the rows already inflated in each LinearLayout, adding or removing children
 * so their count matches the list.
 */
package com.valraren.tda.components.jalbelia.flights.adapters.viewholders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder.Listener
import com.valraren.tda.landetec.ui.views.selectablecard.SelectableCardView
import com.valraren.tda.components.jalbelia.flights.uimodels.BraneRixStopoverFlightUiModel
import app.viewbinding2.SummaryCardBinding

internal class StopoverFlightViewHolder(cardView: SelectableCardView) : BaseViewHolder<BraneRixStopoverFlightUiModel>(cardView) {

    companion object {
        /**
         * Used as the index of the payload Bundle.
         */
        private const val DEFAULT_FLAG = 0
    }

    private val views = SummaryCardBinding(
        cardView,
        cardView.findViewById(R.id.divider_expanded),
        cardView.findViewById(R.id.divider_inbound),
        cardView.findViewById(R.id.expand_symbol),
        cardView.findViewById(R.id.expand_text),
        cardView.findViewById(R.id.expandable_area),
        cardView.findViewById(R.id.flight_inbound),
        cardView.findViewById(R.id.flight_outbound),
        cardView.findViewById(R.id.stopover_title),
        cardView.findViewById(R.id.stopovers_inbound),
        cardView.findViewById(R.id.stopovers_outbound)
    )

    /**
     * Created on first access, during the first full bind, so each nested row registers its layout
     * listener once for the lifetime of this holder.
     */
    private val inboundFlight by lazy {
        FlightItemViewHolder(views.flightInbound)
    }

    private val outboundFlight by lazy {
        FlightItemViewHolder(views.flightOutbound)
    }

    override fun onBind(model: BraneRixStopoverFlightUiModel, listener: Listener) {
        refreshPosition()
        // A null payload list sends the call down the full-bind branch below.
        onBindPayloads(model, listener, null)
    }

    override fun onBindPayloads(
        model: BraneRixStopoverFlightUiModel,
        listener: Listener?,
        payloads: List<Any>?
    ): Unit = with(model) {
        refreshPosition()
        (itemView as SelectableCardView).bind(model, listener, payloads ?: listOf())
        if (payloads.isNullOrEmpty()) {
            views.stopoverTitle.setText(stopoverTitle)
            updateExpandState(model)
            inboundFlight.bind(flightInbound)
            outboundFlight.bind(flightOutbound)
            // The click handler is set only when either direction has stopovers; the rows always
            // follow this model, so nothing from an earlier card stays.
            if (inboundStopovers.isNotEmpty() || outboundStopovers.isNotEmpty()) {
                views.expandableArea.setOnClickListener(
                    StopoverFlightClickListener(
                        listener,
                        model
                    )
                )
            } else {
                views.expandableArea.setOnClickListener(null)
            }
            bindStopovers(views.stopoversInbound, inboundStopovers)
            bindStopovers(views.stopoversOutbound, outboundStopovers)
        } else {
            // Only the first payload is read, and it must be a Bundle or the cast fails with an
            // exception.
            val bundle = payloads[DEFAULT_FLAG] as Bundle
            // Keys other than CHANGE_EXPANDED fall through the when and change nothing.
            bundle.keySet().forEach {
                when (it) {
                    "CHANGE_EXPANDED" -> {
                        updateExpandState(model)
                        // With no stopovers in either direction, a partial update only changes the
                        // expand text, arrow and visibilities; the click handler and rows are left
                        // as the last bind set them.
                        if (inboundStopovers.isNotEmpty()
                            || outboundStopovers.isNotEmpty()
                        ) {
                            views.expandableArea.setOnClickListener(
                                StopoverFlightClickListener(
                                    listener,
                                    model
                                )
                            )
                            bindStopovers(views.stopoversInbound, inboundStopovers)
                            bindStopovers(views.stopoversOutbound, outboundStopovers)
                        }
                    }
                }
            }
        }
    }

    private fun updateExpandState(hsfUi: BraneRixStopoverFlightUiModel) = views.run {
        expandText.setText(
            if (hsfUi.expanded) {
                hsfUi.showLess
            } else {
                hsfUi.showMore
            }
        )
        // The arrow points one way when expanded (-90 degrees) and the opposite way when collapsed
        // (90 degrees).
        expandSymbol.rotation = if (hsfUi.expanded) -90f else 90f
        if (hsfUi.expanded) {
            stopoversOutbound.show()
            stopoversInbound.show()
        } else {
            stopoversOutbound.hide()
            stopoversInbound.hide()
        }
        // Both dividers are shown exactly when the card is expanded, matching the stopover lists
        // above.
        dividerInbound.setErrorVisibility(hsfUi.expanded)
        dividerExpanded.setErrorVisibility(hsfUi.expanded)
    }

    private fun bindStopovers(
        stopoversLayout: LinearLayout,
        inboundStopovers: List<Pair<String, String>>
    ) {
        // Rows are reconciled by count. For example, with 1 child and 3 stopovers, two rows are
        // inflated and attached to the end; with 4 children and 2 stopovers, the children at
        // positions 3 and 2 are removed; an empty list removes all rows.
        if (stopoversLayout.childCount != inboundStopovers.size) {
            if (stopoversLayout.childCount < inboundStopovers.size) {
                val inflater = LayoutInflater.from(stopoversLayout.context)
                for (i in stopoversLayout.childCount until inboundStopovers.size) {
                    inflater.inflate(
                        R.layout.holiday_stopover_item_viewholder,
                        stopoversLayout,
                        true
                    )
                }
            } else {
                // Children are collected first and removed afterwards, highest position first, so
                // the loop never reads from a layout it is changing.
                val toRemove = mutableListOf<View>()
                for (position in stopoversLayout.childCount - 1 downTo inboundStopovers.size) {
                    toRemove.add(stopoversLayout.getChildAt(position))
                }
                toRemove.forEach { v -> stopoversLayout.removeView(v) }
            }
        }
        // After reconciling, child i shows pair i, with first in stopover_key and second in
        // stopover_value; each child is expected to contain both ids.
        for (i in inboundStopovers.indices) {
            val tv = stopoversLayout.getChildAt(i)
            val pair = inboundStopovers[i]
            tv.findViewById<TextView>(R.id.stopover_key).setText(pair.first)
            tv.findViewById<TextView>(R.id.stopover_value).setText(pair.second)
        }
    }
}

// The card's views under their names in the stopover layout, in the order the holder builds
// SummaryCardBinding from them.
private val SummaryCardBinding.dividerExpanded get() = headerView
private val SummaryCardBinding.dividerInbound get() = bodyView
private val SummaryCardBinding.expandSymbol get() = iconImage
private val SummaryCardBinding.expandText get() = titleText
private val SummaryCardBinding.expandableArea get() = contentLayout
/**
 * These two are whole row views, passed to FlightItemViewHolder as its itemView.
 */
private val SummaryCardBinding.flightInbound get() = dividerView
private val SummaryCardBinding.flightOutbound get() = footerView
private val SummaryCardBinding.stopoverTitle get() = labelText
private val SummaryCardBinding.stopoversInbound get() = detailsLayout
private val SummaryCardBinding.stopoversOutbound get() = actionsLayout
