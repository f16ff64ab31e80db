/*
 * Converts a network passenger into the database passenger by copying its name fields.
 */
package app.booking.mapper

import androidx.compose.runtime.internal.StabilityInferred

import com.valraren.database.models.summary.Passenger

@StabilityInferred(parameters = 0)
object PassengerMapper {
    /**
     * A null leadBookerIndicator becomes false, so the stored flag is never null.
     * BookingMapper.toBooking reads the flag back inline.
     */
    fun toPassenger(passenger: com.valraren.network.models.response.booking.garda.bookingproduct.Passenger) =
        Passenger(
            fullName = passenger.fullName,
            title = passenger.title,
            firstName = passenger.firstName,
            surname = passenger.surname,
            leadBookerIndicator = passenger.leadBookerIndicator ?: false
        )
}
