/*
 * Binds the NullableListConverter base to List<Excursion>; the nested TypeReference subclass keeps
 * the element type visible to Jackson at runtime.
 */
package app.booking.types

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.network.models.response.booking.garda.Excursion
import app.typeconverters.NullableListConverter

class ExcursionsType : NullableListConverter<Excursion>() {

    override fun typeReference(): TypeReference<List<Excursion>> = ExcursionsTypeReference()

    class ExcursionsTypeReference : TypeReference<List<Excursion>>()
}
