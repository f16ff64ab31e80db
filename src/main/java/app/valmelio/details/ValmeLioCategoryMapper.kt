package app.valmelio.details

import com.valraren.core.resources.StringProvider
import com.valraren.tda.components.flight.menu.models.ValmeLioCategoryExtras
import com.valraren.tda.components.flight.menu.repositories.FlightRequest

/**
 * Turns the menu screens' category extras into the flight request the menu is stored under.
 */
class ValmeLioCategoryMapper(
    val priceFormatter: ValmeLioPriceFormatter,
    val stringProvider: StringProvider,
) {
    /**
     * Only the flight fields of the extras are used, so every category of one flight maps to the
     * same request and therefore to the same stored menu.
     */
    fun toRequest(extras: ValmeLioCategoryExtras): FlightRequest =
        FlightRequest(
            carrierCode = extras.carrierCode,
            departureDate = extras.departureDate,
            departureAirportCode = extras.departureAirportCode,
            destinationAirportCode = extras.destinationAirportCode,
        )
}
