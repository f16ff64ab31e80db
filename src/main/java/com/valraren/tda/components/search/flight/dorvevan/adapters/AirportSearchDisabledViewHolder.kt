/*
 * Shows a fixed title row for list positions that mark airport search as disabled; the text comes
 * from a string resource, and the bound model and listener are never read.
 */
package com.valraren.tda.components.search.flight.dorvevan.adapters

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import app.ui.binding3.RelativeTitleBinding
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import app.flightsearch.FlightSearchUiModel

@StabilityInferred(parameters = 0)
internal class AirportSearchDisabledViewHolder(
    view: View
) : BaseViewHolder<FlightSearchUiModel>(view) {

    /**
     * The binding is made once against itemView, so each onBind only has to update the title text.
     */
    private val binding = RelativeTitleBinding.bind(itemView)

    override fun onBind(
        model: FlightSearchUiModel,
        listener: Listener
    ) {
        refreshPosition()
        Sydalio.setText2(
            binding.titleText,
            ResourceHolder.stringProvider.getString(R.string.search_panel_airport_search_disabled_title)
        )
    }
}
