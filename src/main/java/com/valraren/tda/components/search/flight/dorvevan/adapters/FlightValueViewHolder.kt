/*
 * Holds the two text views of an airport value row and the position click callback supplied by the
 * adapter. The text views are built into a TwoTextLinearBinding by hand.
 */
package com.valraren.tda.components.search.flight.dorvevan.adapters

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBindings
import app.ui.binding3.TwoTextLinearBinding
import com.valraren.tda.R.id as ViewIds
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import app.flightsearch.FlightSearchUiModel

@StabilityInferred(parameters = 0)
internal class FlightValueViewHolder(
    view: View,
    val onItemClick: (position: Int) -> Unit
) : BaseViewHolder<FlightSearchUiModel>(view) {

    /**
     * Public so the adapter can set color, visibility, text and highlighting on both texts
     * directly while binding.
     */
    val binding: TwoTextLinearBinding

    init {
        // Each missing child id throws a NullPointerException naming that id, and the root must be
        // a LinearLayout or the cast throws.
        val firstText = ViewBindings.findChildViewById<TextView>(view, ViewIds.flight_search_flight_item)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        view.resources.getResourceName(ViewIds.flight_search_flight_item)
            )
        val secondText = ViewBindings.findChildViewById<TextView>(view, ViewIds.flight_search_flight_item_country)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        view.resources.getResourceName(ViewIds.flight_search_flight_item_country)
            )
        binding = TwoTextLinearBinding(view as LinearLayout, firstText, secondText)
    }
}
