/*
 * Renders a mixed list of BaseViewModel items, diffed with BaseViewModelDiffCallback.
 * getItemViewType reads each model's modelType. onCreateViewHolder turns that integer into the
 * matching view holder with its own layout. onBindViewHolder hands the model and the shared
 * FlightInteractionListener to that holder, so every holder type reports through the same
 * callbacks.
 */
package com.valraren.tda.components.flight.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BaseRecyclerAdapter
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseViewModelDiffCallback
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.flight.adapter.viewholders.DuringYourFlightViewHolder
import com.valraren.tda.components.flight.adapter.viewholders.FlightAdditionalInfoViewHolder
import com.valraren.tda.components.flight.adapter.viewholders.FlightCheckInErrorViewHolder
import com.valraren.tda.components.flight.adapter.viewholders.FlightDisclaimerViewHolder
import com.valraren.tda.components.flight.adapter.viewholders.FlightHighlightViewHolder
import com.valraren.tda.components.flight.adapter.viewholders.FlightMultiLegViewHolder
import com.valraren.tda.components.flight.adapter.viewholders.FlightShimmerViewHolder
import com.valraren.tda.components.flight.adapter.viewholders.PassengerDetailsViewHolder
import com.valraren.tda.components.flight.adapter.viewholders.PassengersNameViewHolder
import com.valraren.tda.components.flight.adapter.viewholders.PassengersSectionHeaderViewHolder

class FlightItemsAdapter(
    private val listener: FlightInteractionListener
) : BaseRecyclerAdapter<BaseViewModel>(BaseViewModelDiffCallback) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseViewModel> =
        when (viewType) {
            2 -> {
                FlightHighlightViewHolder(
                    parent.inflateWithContext(R.layout.flight_viewholder_highlight)
                )
            }

            4 -> {
                PassengersNameViewHolder(
                    parent.inflateWithContext(R.layout.flight_viewholder_passenger_name)
                )
            }

            9 -> {
                PassengersSectionHeaderViewHolder(
                    parent.inflateWithContext(R.layout.flight_viewholder_passengers_header)
                )
            }

            5 -> {
                PassengerDetailsViewHolder(
                    parent.inflateWithContext(R.layout.flight_viewholder_passenger_detail)
                )
            }

            6 -> {
                FlightDisclaimerViewHolder(
                    parent.inflateWithContext(R.layout.flight_viewholder_disclaimer)
                )
            }

            10 -> {
                FlightAdditionalInfoViewHolder(
                    parent.inflateWithContext(R.layout.flight_viewholder_additional_info)
                )
            }

            11 -> {
                FlightMultiLegViewHolder(
                    parent.inflateWithContext(R.layout.flight_viewholder_multileg_info)
                )
            }

            16 -> {
                DuringYourFlightViewHolder(
                    parent.inflateWithContext(R.layout.flight_viewholder_during_your_flight)
                )
            }

            14 -> {
                FlightShimmerViewHolder(
                    parent.inflateWithContext(R.layout.flight_viewholder_checkin_loading)
                )
            }

            15 -> {
                FlightCheckInErrorViewHolder(
                    parent.inflateWithContext(R.layout.flight_viewholder_checkin_error)
                )
            }

            else -> {
                // Any value not listed here, including a model type this screen doesn't know, is
                // created by BaseRecyclerAdapter instead.
                super.onCreateViewHolder(parent, viewType)
            }
        }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        // The holder gets the model at this position along with the listener. What it shows and
        // which callbacks it fires depend on the holder class chosen from the same model's
        // modelType.
        holder.onBind(getItem(position), listener)
    }

    override fun getItemViewType(position: Int): Int {
        // The view type comes from the model itself, so adding a new row kind needs both a
        // modelType value and a matching branch above. A position outside currentList throws
        // IndexOutOfBoundsException.
        return currentList[position].modelType
    }
}
