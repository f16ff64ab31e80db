/*
 * Gives the nullable-list converter the type it needs to turn nullable lists of Airport values
 * into JSON.
 */
package storage.search.mapping

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.models.Airport
import app.typeconverters.NullableListConverter

class AirportListType : NullableListConverter<Airport>() {
    override fun typeReference(): TypeReference<List<Airport?>?> = AirportTypeReference()

    /**
     * An anonymous-style subclass is needed so Jackson can see the full generic list type at
     * runtime despite erasure.
     */
    internal class AirportTypeReference : TypeReference<List<Airport?>?>()
}
