/*
 * Converts component-model leg info back into the stored details form, the reverse of
 * FlightLegMapper.mapLegInfo.
 */
package flight.mapping

import com.valraren.tda.components.flight.model.inner.FlightLegInfo as ModelFlightLegInfo
import com.valraren.tda.data.storage.provider.tables.flight.models.details.AirportDetails
import com.valraren.tda.data.storage.provider.tables.flight.models.details.FlightLegInfo
import com.valraren.tda.data.storage.provider.tables.flight.models.details.Geolocation

object LegInfoConverter {
    /**
     * Copies times, airport code and name, and creates a location only when one is present.
     * Callers need the object's scope to call it.
     */
    fun ModelFlightLegInfo.convertLegInfo() = FlightLegInfo(
        scheduledTime = scheduledTime,
        actualTime = actualTime,
        airportDetails = AirportDetails(
            code = airportDetails.code,
            name = airportDetails.name,
            location = airportDetails.location?.let { Geolocation(it.latitude, it.longitude) }
        )
    )
}
