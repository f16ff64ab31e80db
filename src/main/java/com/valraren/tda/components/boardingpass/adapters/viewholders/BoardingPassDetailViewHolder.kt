/*
 * Shows one passenger's boarding-pass details in a list row. The init block looks up every
 * required child view of the row, including those in the nested flight-info layout, and keeps them
 * in a BoardingPassDetailBinding for the holder's whole life. onBind casts the Any model to
 * PassengerUiModel and calls refreshPosition. It then fills the label views from string resources
 * and the value views from the passenger and its flight, all through Sydalio.setText2.
 * bindPosition gives the ten value views indexed content descriptions built from
 * contentDescPosition.
 */
package com.valraren.tda.components.boardingpass.adapters.viewholders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.views.TintedIconImageView
import com.valraren.tda.components.boardingpass.uimodels.PassengerUiModel
import databinding.BoardingPassDetailBinding
import databinding.FlightInfoBinding

class BoardingPassDetailViewHolder(view: View) : BaseViewHolder<Any>(view) {

    /**
     * Assigned once in init; if a required view is absent, construction throws and the property is
     * never left unset.
     */
    val binding: BoardingPassDetailBinding

    init {
        // Binds the views by hand and fails on the first required view that is missing.
        var id = R.id.mbp_departure_date_label
        // id always holds the last id looked up, so when a lookup returns null and the block exits
        // with null, the throw at the end names that view. For example, a layout without
        // mbp_flight_seat gives "Missing required view with ID: " followed by getResourceName's
        // package:id/mbp_flight_seat form.
        binding = run bind@{
            val mbpDepartureDateLabel = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.mbp_departure_time_label
            val mbpDepartureTimeLabel = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.mbp_detail_title
            val mbpDetailTitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.mbp_flight_departure_date
            val mbpFlightDepartureDate = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.mbp_flight_departure_time
            val mbpFlightDepartureTime = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.mbp_flight_info
            // Fetched as a plain View because it is the root of the flight-info layout; if it is
            // missing, bind returns null while id is still mbp_flight_info.
            val mbpFlightInfoView = ViewBindings.findChildViewById<View>(view, id) ?: return@bind null
            var flightInfoId = R.id.guideline
            // The nested block keeps its own flightInfoId and throws its own exception with
            // mbpFlightInfoView's resources, so a view missing inside the flight-info layout is
            // reported by its own id, not as mbp_flight_info.
            val mbpFlightInfo = run flightInfo@{
                // The Guideline is only checked for presence and its result is dropped, as is the
                // TintedIconImageView further down; neither reaches FlightInfoBinding.
                ViewBindings.findChildViewById<Guideline>(mbpFlightInfoView, flightInfoId) ?: return@flightInfo null
                // Throws ClassCastException if the flight-info root is not a ConstraintLayout;
                // this cast runs only after the guideline check has passed.
                val flightInfoRoot = mbpFlightInfoView as ConstraintLayout
                flightInfoId = R.id.mbp_passenger_airport_arrival_code
                val mbpPassengerAirportArrivalCode =
                    ViewBindings.findChildViewById<TextView>(mbpFlightInfoView, flightInfoId) ?: return@flightInfo null
                flightInfoId = R.id.mbp_passenger_airport_arrival_name
                val mbpPassengerAirportArrivalName =
                    ViewBindings.findChildViewById<TextView>(mbpFlightInfoView, flightInfoId) ?: return@flightInfo null
                flightInfoId = R.id.mbp_passenger_airport_departure_code
                val mbpPassengerAirportDepartureCode =
                    ViewBindings.findChildViewById<TextView>(mbpFlightInfoView, flightInfoId) ?: return@flightInfo null
                flightInfoId = R.id.mbp_passenger_airport_departure_name
                val mbpPassengerAirportDepartureName =
                    ViewBindings.findChildViewById<TextView>(mbpFlightInfoView, flightInfoId) ?: return@flightInfo null
                flightInfoId = R.id.tintedIconImageView
                ViewBindings.findChildViewById<TintedIconImageView>(mbpFlightInfoView, flightInfoId)
                    ?: return@flightInfo null
                FlightInfoBinding(
                    flightInfoRoot,
                    mbpPassengerAirportArrivalCode,
                    mbpPassengerAirportArrivalName,
                    mbpPassengerAirportDepartureCode,
                    mbpPassengerAirportDepartureName
                )
            } ?: throw NullPointerException(
                "Missing required view with ID: " + mbpFlightInfoView.resources.getResourceName(flightInfoId)
            )
            id = R.id.mbp_flight_label
            val mbpFlightLabel = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.mbp_flight_number
            val mbpFlightNumber = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.mbp_flight_seat
            val mbpFlightSeat = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.mbp_flight_seq_no
            val mbpFlightSeqNo = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.mbp_passenger_name
            val mbpPassengerName = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.mbp_seat_label
            val mbpSeatLabel = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.mbp_sequence_number
            val mbpSequenceNumber = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            // The root must be a LinearLayout or this cast throws. The arguments are positional
            // and nearly all are TextViews, so swapping two of them would still compile.
            BoardingPassDetailBinding(
                view as LinearLayout,
                mbpDepartureDateLabel,
                mbpDepartureTimeLabel,
                mbpDetailTitle,
                mbpFlightDepartureDate,
                mbpFlightDepartureTime,
                mbpFlightInfo,
                mbpFlightLabel,
                mbpFlightNumber,
                mbpFlightSeat,
                mbpFlightSeqNo,
                mbpPassengerName,
                mbpSeatLabel,
                mbpSequenceNumber
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onBind(model: Any, listener: BaseViewHolder.Listener) {
        // The holder accepts Any, so this cast is the only type check: any other model throws
        // ClassCastException, and after it model is smart-cast for the rest of the method.
        model as PassengerUiModel

        // refreshPosition comes from BaseViewHolder and runs before any text is set.
        refreshPosition()

        // The six label and title texts come from string resources and are set again on every
        // bind, not once in init.
        Sydalio.setText2(binding.mbpFlightLabel, getResString(R.string.mbp_flight_label))
        Sydalio.setText2(binding.mbpDetailTitle, getResString(R.string.mbp_detail_title))
        Sydalio.setText2(binding.mbpSequenceNumber, getResString(R.string.mbp_sequence_number))
        Sydalio.setText2(binding.mbpDepartureTimeLabel, getResString(R.string.mbp_departure_time_label))
        Sydalio.setText2(binding.mbpDepartureDateLabel, getResString(R.string.mbp_departure_date_label))
        Sydalio.setText2(binding.mbpSeatLabel, getResString(R.string.mbp_seat_label))
        Sydalio.setText2(binding.mbpPassengerName, model.name)
        Sydalio.setText2(binding.mbpFlightSeat, model.seat)
        // seqNo is turned into its string form; the other values are passed as they are.
        Sydalio.setText2(binding.mbpFlightSeqNo, model.seqNo.toString())
        // Airport values are read from model.flight and go into the views of the nested
        // FlightInfoBinding.
        Sydalio.setText2(binding.mbpFlightInfo.mbpPassengerAirportDepartureName, model.flight.departure.airportName)
        Sydalio.setText2(binding.mbpFlightInfo.mbpPassengerAirportDepartureCode, model.flight.departure.airportCode)
        Sydalio.setText2(binding.mbpFlightInfo.mbpPassengerAirportArrivalName, model.flight.arrival.airportName)
        Sydalio.setText2(binding.mbpFlightInfo.mbpPassengerAirportArrivalCode, model.flight.arrival.airportCode)
        Sydalio.setText2(binding.mbpFlightNumber, model.flight.flightNumber)
        Sydalio.setText2(binding.mbpFlightDepartureDate, model.flight.departure.date)
        Sydalio.setText2(binding.mbpFlightDepartureTime, model.flight.departure.time)
    }

    /**
     * Each of the ten value views gets its own description string, all paired with the same
     * contentDescPosition; the label and title views get none here.
     */
    override fun bindPosition(contentDescPosition: Int) {
        with(binding) {
            mbpPassengerName.setContentDescriptionIndexed(
                R.string.mbp_details_passenger_name, contentDescPosition
            )
            mbpFlightInfo.mbpPassengerAirportDepartureName.setContentDescriptionIndexed(
                R.string.mbp_details_airport_departure_name, contentDescPosition
            )
            mbpFlightInfo.mbpPassengerAirportDepartureCode.setContentDescriptionIndexed(
                R.string.mbp_details_airport_departure_code, contentDescPosition
            )
            mbpFlightInfo.mbpPassengerAirportArrivalName.setContentDescriptionIndexed(
                R.string.mbp_details_airport_arrival_name, contentDescPosition
            )
            mbpFlightInfo.mbpPassengerAirportArrivalCode.setContentDescriptionIndexed(
                R.string.mbp_details_airport_arrival_code, contentDescPosition
            )
            mbpFlightNumber.setContentDescriptionIndexed(
                R.string.mbp_details_flight_number, contentDescPosition
            )
            mbpFlightDepartureDate.setContentDescriptionIndexed(
                R.string.mbp_details_departure_date, contentDescPosition
            )
            mbpFlightDepartureTime.setContentDescriptionIndexed(
                R.string.mbp_details_departure_time, contentDescPosition
            )
            mbpFlightSeat.setContentDescriptionIndexed(
                R.string.mbp_details_seat, contentDescPosition
            )
            mbpFlightSeqNo.setContentDescriptionIndexed(
                R.string.mbp_details_sequence_number, contentDescPosition
            )
        }
    }
}
