/*
 * Supplies ListConverter with a TypeReference for a nullable list whose Passenger elements may
 * themselves be null, unlike the other list providers, which use NullableListConverter.
 */
package app.serialization.types

import app.typeconverters.ListConverter
import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.database.models.summary.Passenger

class PassengerTypeProvider :
    ListConverter<Passenger?>() {

    override fun typeReference(): TypeReference<List<Passenger?>?> = PassengerListType()

  /**
   * this internal class represents a TypeReference.
   */
    internal class PassengerListType : TypeReference<List<Passenger?>?>()
}
