/*
 * Binds a booking card in the itinerary list. The card has four parts: a booking reference line, a
 * passengers line, a PNR row and a hotel reference row. onBind casts the model, then shows each
 * part only when its data is present and hides it otherwise. bindPosition gives the first two
 * lines position-based content descriptions.
 */
package com.valraren.tda.components.solrotor.adapters.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder.Listener
import com.valraren.tda.components.solrotor.uimodels.ItineraryBookingUiModel
import itinerary.ItineraryBaseViewHolder
import app.ui.binding3.ItineraryBookingBinding

class ItineraryBookingViewHolder(view: View) : ItineraryBaseViewHolder(view) {

    private val binding = ItineraryBookingBinding.bind(view)

    override fun onBind(model: Any, listener: Listener) {
        // The cast throws ClassCastException if the adapter passes another model type. After it,
        // model is smart-cast for the rest of the method.
        model as ItineraryBookingUiModel
        refreshPosition()
        // Both parts must have content. Otherwise the view is hidden,
        // so a recycled holder cannot show its earlier text.
        if (model.bookingRef.content.isNotEmpty() && model.bookingTitle.content.isNotEmpty()) {
            binding.bookingTitle.show()
            Sydalio.setText2(binding.bookingTitle, buildSpannedText(model.bookingTitle, model.bookingRef))
        } else {
            binding.bookingTitle.hide()
        }
        if (model.passengersTitle.content.isNotEmpty() && model.passengersName.content.isNotEmpty()) {
            binding.bookingPassengers.show()
            Sydalio.setText2(binding.bookingPassengers, buildSpannedText(model.passengersTitle, model.passengersName))
        } else {
            binding.bookingPassengers.hide()
        }
        // A null pnrNumber or empty content hides both the title and the value. Otherwise only the
        // first entry is shown, and first() cannot fail because emptiness was ruled out.
        if (!model.pnrNumber?.content.isNullOrEmpty()) {
            binding.bookingPnrNumberTitle.show()
            binding.bookingPrnNumber.show()
            // The title comes from a string resource, not from the model.
            Sydalio.setText2(binding.bookingPnrNumberTitle, getResString(R.string.flight_details_pnr_number))
            Sydalio.setText2(binding.bookingPrnNumber, model.pnrNumber?.content?.first())
        } else {
            binding.bookingPnrNumberTitle.hide()
            binding.bookingPrnNumber.hide()
        }

        // The same rule as the PNR row applies: both views are hidden unless there is at least one
        // entry, and only the first is shown.
        if (!model.hotelBookingRef?.content.isNullOrEmpty()) {
            binding.bookingHotelRefTitle.show()
            binding.bookingHotelRefNumber.show()
            Sydalio.setText2(binding.bookingHotelRefTitle, getResString(R.string.external_hotel_booking_reference))
            Sydalio.setText2(binding.bookingHotelRefNumber, model.hotelBookingRef?.content?.first())
        } else {
            binding.bookingHotelRefTitle.hide()
            binding.bookingHotelRefNumber.hide()
        }
    }

    /**
     * Only the title and passengers lines get indexed descriptions. The PNR and hotel rows get
     * none here.
     */
    override fun bindPosition(position: Int) {
        binding.bookingTitle.contentDescription =
            getIndexedString(R.string.itinerary_booking_reference, position)
        binding.bookingPassengers.contentDescription =
            getIndexedString(R.string.itinerary_booking_passengers, position)
    }
}
