package app.flight.types

import app.typeconverters.NullableListConverter
import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.tda.data.storage.provider.tables.flight.models.details.CheckInEntity

/**
 *  Provides the Jackson type reference for a [List] of [CheckInEntity]
 */

class CheckInTypeProvider : NullableListConverter<CheckInEntity>() {
    /**
     * A new subclass instance is built on each call, so Jackson keeps the List<CheckInEntity>
     * element type.
     */
    override fun typeReference(): TypeReference<List<CheckInEntity>> =
        CheckInTypeReference()

    class CheckInTypeReference : TypeReference<List<CheckInEntity>>()
}
