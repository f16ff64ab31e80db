/*
 * Header row holder that builds its FrameLabelBinding by hand and writes the model's value into
 * the label on each bind.
 */
package com.valraren.tda.components.search.flight.dorvevan.adapters

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBindings
import app.ui.binding3.FrameLabelBinding
import com.sydalio.android.Sydalio
import com.valraren.tda.R.id as ViewIds
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import app.flightsearch.FlightSearchUiModel

@StabilityInferred(parameters = 0)
internal class FlightHeaderViewHolder(view: View) : BaseViewHolder<FlightSearchUiModel>(view) {

    private val binding: FrameLabelBinding

    init {
        // Fails at construction with a NullPointerException naming the missing tvTitle id; the
        // cast below also throws if the root view is not a FrameLayout.
        val label = ViewBindings.findChildViewById<TextView>(view, ViewIds.tvTitle)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvTitle)
            )
        binding = FrameLabelBinding(view as FrameLayout, label)
    }

    override fun onBind(model: FlightSearchUiModel, listener: Listener) {
        refreshPosition()
        Sydalio.setText2(binding.label, model.value)
    }
}
