/*
 * Gives ListConverter a Jackson TypeReference for List<Section>; the empty subclass keeps the
 * element type, which a plain Class would lose to erasure.
 */
package app.preferences.types

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.network.models.response.preferences.Section
import app.typeconverters.ListConverter

class SectionTypeReferenceProvider : ListConverter<Section>() {

    class SectionTypeReference : TypeReference<List<Section>>()

    override fun typeReference(): TypeReference<List<Section>> {
        return SectionTypeReference()
    }
}
