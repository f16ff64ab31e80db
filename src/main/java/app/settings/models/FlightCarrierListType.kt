/*
 * Supplies a Jackson TypeReference for List<FlightCarrier>; the anonymous subclass keeps the
 * element type that erasure would lose.
 */
package app.settings.models

import app.typeconverters.NullableListConverter
import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.network.models.response.settings.FlightCarrier

class FlightCarrierListType : NullableListConverter<FlightCarrier>() {
    override fun typeReference() = object : TypeReference<List<FlightCarrier>>() {}
}
