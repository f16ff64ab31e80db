/*
 * Converter for lists of PaxPassengerModel built on NullableListConverter; the nested
 * TypeReference subclass captures List<PaxPassengerModel> so its element type survives erasure.
 */
package app.search.serialization

import app.typeconverters.NullableListConverter
import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.tda.components.search.pax.model.PaxPassengerModel

class PaxPassengerListType : NullableListConverter<PaxPassengerModel>() {

    override fun typeReference(): TypeReference<List<PaxPassengerModel>> = PaxPassengerListTypeReference()

    class PaxPassengerListTypeReference : TypeReference<List<PaxPassengerModel>>()
}
