/*
 * Extracts a passenger's full name for display, using an empty string when the name is missing.
 */
package com.valraren.tda.components.solrotor.mapper

import com.valraren.network.models.response.booking.garda.bookingproduct.Passenger

internal object PassengerNameExtractor : Function1<Passenger, String> {

    override fun invoke(passenger: Passenger): String = passenger.fullName.orEmpty()
}
