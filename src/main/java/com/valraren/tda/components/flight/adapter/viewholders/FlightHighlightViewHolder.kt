/*
 * Shows one flight leg in a recycled list row: origin and destination times, airports and codes,
 * an optional scheduled-time block, the airline name, code and logo, and a status badge. onBind
 * casts the item, calls refreshPosition from BaseViewHolder, and then writes each model field into
 * its view through the one binding. bindPosition gives the same views accessibility descriptions
 * that carry the row index. Recycled views keep their earlier state, so both scheduled-time
 * branches set or clear strike-through explicitly, and both badge branches set the status row's
 * visibility.
 */
package com.valraren.tda.components.flight.adapter.viewholders

import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import com.sydalio.android.Sydalio
import com.valraren.tda.landetec.extensions.loadImage
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.extensions.setVisibleOrGone
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.flight.uimodels.inner.FlightHighlightUiModel
import com.valraren.tda.R
import app.ui.binding3.FlightLegBinding

class FlightHighlightViewHolder(
    view: View
) : BaseViewHolder<Any>(view) {

    /**
     * Bound once from itemView when the holder is built, then reused for every item this row
     * shows.
     */
    val binding: FlightLegBinding = FlightLegBinding.bind(itemView)

    /**
     * The item must be a FlightHighlightUiModel; any other type makes the cast throw
     * ClassCastException.
     */
    override fun onBind(item: Any, listener: Listener) {
        (item as FlightHighlightUiModel).let { uiModel ->
            refreshPosition()

            binding.run {
                Sydalio.setText(legTitleView, uiModel.flightLegTitle)
                Sydalio.setText(originTimeView, uiModel.originInfo.actualTime)
                Sydalio.setText(originAirportView, uiModel.originInfo.airport)
                Sydalio.setText(originAirportCodeView, uiModel.originInfo.airportCode)

                Sydalio.setText(destinationTimeView, uiModel.destinationInfo.actualTime)
                Sydalio.setText(destinationAirportView, uiModel.destinationInfo.airport)
                Sydalio.setText(destinationAirportCodeView, uiModel.destinationInfo.airportCode)

                // With no scheduled section, these three views keep their earlier text and paint
                // flags; the group is then handled through setErrorVisibility(false) below.
                uiModel.scheduledSection?.let {
                    timeScheduledTitleView.setStringOrHide(it.title)
                    originScheduledTimeView.setStringOrHide(it.departureTime.time)
                    destinationScheduledTimeView.setStringOrHide(it.arrivalTime.time)

                    // Both branches touch only the strike-through bit, which is 0x10. For example,
                    // flags 0x81 become 0x91 when the time is crossed, and 0x91 become 0x81 when
                    // it is not. Without the else branch, a row reused from a crossed item would
                    // stay struck through.
                    if (it.departureTime.crossed) {
                        originScheduledTimeView.paintFlags =
                            originScheduledTimeView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    } else {
                        originScheduledTimeView.paintFlags =
                            originScheduledTimeView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    }

                    if (it.arrivalTime.crossed) {
                        destinationScheduledTimeView.paintFlags =
                            destinationScheduledTimeView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    } else {
                        destinationScheduledTimeView.paintFlags =
                            destinationScheduledTimeView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    }
                }
                // Runs after the section block, so the group's visibility follows whether a
                // scheduled section exists, whether or not it is null.
                scheduledTimeGroup.setErrorVisibility(uiModel.scheduledSection != null)

                airlinesNameView.setStringOrHide(uiModel.flightAirlinesName)
                airlinesCodeView.setStringOrHide(uiModel.flightAirlinesCode)

                airlinesLogoView.loadImage(uiModel.iconUrl)
                airlinesLogoView.loadImage(uiModel.iconUrl)

                // With no badge, the status row is hidden. With a
                // badge, the status row shows only when its text is not blank.
                uiModel.badge?.let {
                    // backgroundColor is used as a color resource ID and resolved against the
                    // row's context.
                    binding.flightStatus.labelText.backgroundTintList =
                        ContextCompat.getColorStateList(itemView.context, it.backgroundColor)
                    binding.flightStatus.labelText.setStringOrHide(it.text)
                    binding.flightStatus.root.setVisibleOrGone(!it.text.isBlank())
                } ?: binding.flightStatus.root.setVisibleOrGone(false)
            }
        }
    }

    /**
     * Each call to setContentDescriptionIndexed pairs a string resource with the row index, so
     * each repeated leg gets its own accessibility label.
     */
    override fun bindPosition(index: Int) {
        binding.run {
            legTitleView.setContentDescriptionIndexed(R.string.flight_leg_title, index)
            originAirportView.setContentDescriptionIndexed(
                R.string.flight_leg_departure_airport_name,
                index
            )
            destinationAirportView.setContentDescriptionIndexed(
                R.string.flight_leg_arrival_airport_name,
                index
            )
            originTimeView.setContentDescriptionIndexed(R.string.flight_leg_departure_time, index)
            destinationTimeView.setContentDescriptionIndexed(R.string.flight_leg_arrival_time, index)
            originAirportCodeView.setContentDescriptionIndexed(R.string.flight_leg_departure_airport_code, index)
            destinationAirportCodeView.setContentDescriptionIndexed(
                R.string.flight_leg_arrival_airport_code,
                index
            )
            airlinesNameView.setContentDescriptionIndexed(R.string.flight_leg_airline_name, index)
            airlinesLogoView.setContentDescriptionIndexed(
                R.string.flight_leg_airline_logo,
                index
            )
            flightPathView.setContentDescriptionIndexed(R.string.flight_leg_path, index)
            flightPathIconView.setContentDescriptionIndexed(
                R.string.flight_leg_airplane_icon,
                index
            )
            // The badge label gets a description even when the badge is hidden.
            flightStatus.labelText.setContentDescriptionIndexed(
                R.string.flight_status_badge,
                index
            )
            timeScheduledTitleView.setContentDescriptionIndexed(
                R.string.flight_scheduled_time_title,
                index
            )
            originScheduledTimeView.setContentDescriptionIndexed(
                R.string.flight_scheduled_time_departure,
                index
            )
            destinationScheduledTimeView.setContentDescriptionIndexed(
                R.string.flight_scheduled_time_arrival,
                index
            )
        }
    }
}
