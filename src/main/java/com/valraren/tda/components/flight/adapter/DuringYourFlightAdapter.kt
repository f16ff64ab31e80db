/*
 * Shows a list of during-your-flight cards diffed by DuringYourFlightDiffCallback. Each row
 * inflates one card layout and binds its item with the shared listener. Row clicks later cast that
 * listener to FlightInteractionListener.
 */
package com.valraren.tda.components.flight.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.flight.uimodels.inner.DuringYourFlightItemUiModel

class DuringYourFlightAdapter(
    private val listener: BaseViewHolder.Listener,
) : ListAdapter<DuringYourFlightItemUiModel, DuringYourFLightItemViewHolder>(
    DuringYourFlightDiffCallback,
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DuringYourFLightItemViewHolder {
        val view = parent.inflateWithContext(R.layout.flight_viewholder_during_your_flight_item)
        return DuringYourFLightItemViewHolder(view)
    }
    override fun onBindViewHolder(holder: DuringYourFLightItemViewHolder, position: Int) {
        // getItem reads from the list last submitted to this ListAdapter.
        holder.bind(getItem(position), listener)
    }
}
