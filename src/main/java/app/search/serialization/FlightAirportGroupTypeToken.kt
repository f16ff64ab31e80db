/*
 * Converter for lists of AirportGroupViewModel; the TypeReference subclass keeps the full generic
 * list type available at runtime despite erasure.
 */
package app.search.serialization

import app.typeconverters.ListConverter
import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.tda.components.search.flight.common.models.AirportGroupViewModel

class FlightAirportGroupTypeToken : ListConverter<AirportGroupViewModel>() {

    override fun typeReference(): TypeReference<List<AirportGroupViewModel>> = AirportGroupListTypeReference()

    class AirportGroupListTypeReference : TypeReference<List<AirportGroupViewModel>>()
}
