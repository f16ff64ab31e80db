/*
 * Supplies the Jackson type reference for a list of DuringYourFlight to the nullable list
 * converter base; the nested subclass keeps the generic element type available at runtime.
 */
package app.flight.types

import app.typeconverters.NullableListConverter
import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.tda.components.flight.model.inner.DuringYourFlight

internal class DuringYourFlightProvider : NullableListConverter<DuringYourFlight>() {
    override fun typeReference(): TypeReference<List<DuringYourFlight>> =
        DuringYourFlightTypeReference()

    class DuringYourFlightTypeReference : TypeReference<List<DuringYourFlight>>()
}
