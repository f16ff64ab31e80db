package app.flight.types

import app.typeconverters.NullableListConverter
import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.tda.data.storage.provider.tables.flight.models.details.Cta

/**
 *  Provides the Jackson type reference for a [List] of [Cta]
 */

class CtaListProvider : NullableListConverter<Cta>() {
    override fun typeReference(): TypeReference<List<Cta>> =
        CtaTypeReference()

    /**
     * This named subclass keeps the List<Cta> type argument available to Jackson despite erasure.
     */
    class CtaTypeReference : TypeReference<List<Cta>>()
}
