/*
 * Hands the ListConverter base a Jackson TypeReference describing List<Feature>.
 */
package app.excursions.types

import app.typeconverters.ListConverter
import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.database.models.excursions.details.Feature

class FeatureListType : ListConverter<Feature>() {
    override fun typeReference(): TypeReference<List<Feature>> {
        return FeatureListTypeReference()
    }

    /**
     * Subclassing keeps List<Feature> as the generic supertype, so it survives erasure.
     */
    private class FeatureListTypeReference : TypeReference<List<Feature>>()
}
