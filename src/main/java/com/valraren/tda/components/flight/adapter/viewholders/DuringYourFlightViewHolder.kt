/*
 * Hosts a nested two-column grid inside the flight list. onBind casts the model to
 * DuringYourFlightUiModel and builds a fresh DuringYourFlightAdapter that forwards the listener.
 * It sets up the nested list with a GridLayoutManager and FlightItemSpacingDecoration, then
 * submits the model's items. bindPosition labels the nested list for accessibility with the
 * holder's position.
 */
package com.valraren.tda.components.flight.adapter.viewholders

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.RecyclerPairBinding
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.init
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.flight.adapter.DuringYourFlightAdapter
import com.valraren.tda.components.flight.uimodels.inner.DuringYourFlightUiModel

class DuringYourFlightViewHolder(
    v: View,
) : BaseViewHolder<BaseViewModel>(v) {

    /**
     * The item view itself must be a RecyclerView, or this cast throws ClassCastException; the
     * same view is passed as both root and list.
     */
    internal val binding = RecyclerPairBinding(v as RecyclerView, v)

    override fun onBind(model: BaseViewModel, listener: Listener) {
        val uiModel = model as DuringYourFlightUiModel

        refreshPosition()

        val adapter = DuringYourFlightAdapter(
            listener = listener
        )
        binding.duringYourFlightRecyclerView.init(
            layoutManager = { GridLayoutManager(itemView.context, SPAN_COUNT) },
            adapter = { adapter },
            optionalItemDecorations = {
                addItemDecoration(FlightItemSpacingDecoration(itemView.context))
            },
        )
        adapter.submitList(uiModel.items)
    }

    override fun bindPosition(position: Int) {
        binding.duringYourFlightRecyclerView.setContentDescriptionIndexed(
            stringRes = R.string.flight_during_your_flight_recyclerview,
            index = position,
        )
    }

    private companion object {
        /**
         * Column count for the grid; FlightItemSpacingDecoration alternates margins by even and
         * odd position, which lines up with two columns.
         */
        const val SPAN_COUNT = 2
    }
}
