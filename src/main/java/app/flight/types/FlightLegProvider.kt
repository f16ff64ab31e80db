package app.flight.types

import app.typeconverters.ListConverter
import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.tda.data.storage.provider.tables.flight.models.details.FlightLeg

/**
 *  Provides the Jackson type reference for a [List] of [FlightLeg]
 */

class FlightLegProvider : ListConverter<FlightLeg>() {
    /**
     * Returns a new reference on each call, and the subclass records List<FlightLeg> for Jackson.
     */
    override fun typeReference(): TypeReference<List<FlightLeg>> =
        FlightLegTypeReference()

    class FlightLegTypeReference : TypeReference<List<FlightLeg>>()
}
