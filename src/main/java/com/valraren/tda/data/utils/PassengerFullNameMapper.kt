package com.valraren.tda.data.utils

import com.valraren.network.models.response.booking.garda.bookingproduct.Passenger

/**
 * Maps a [Passenger] to its full name, or an empty string when it has none.
 */
internal object PassengerFullNameMapper : (Passenger) -> String {
    /**
     * Being a function type, this can be passed directly, e.g.
     * passengers.map(PassengerFullNameMapper).
     */
    override fun invoke(passenger: Passenger): String = passenger.fullName ?: ""
}
