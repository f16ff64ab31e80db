/*
 * Supplies a Jackson TypeReference for a nullable List<Ancillary> to NullableListConverter; the
 * subclass keeps the element type, which a plain Class would lose to type erasure.
 */
package app.serialization.types

import app.typeconverters.NullableListConverter
import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.database.models.booking.garda.cyrovia.Ancillary

class AncillaryTypeProvider : NullableListConverter<Ancillary>() {

    override fun typeReference(): TypeReference<List<Ancillary>?> = AncillaryListType()

  /**
   * this internal class represents a TypeReference.
   */
    internal class AncillaryListType : TypeReference<List<Ancillary>?>()
}
