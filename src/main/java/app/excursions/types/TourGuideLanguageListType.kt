/*
 * Supplies the ListConverter base with a TypeReference for List<TourGuideLanguage>, created anew
 * per call.
 */
package app.excursions.types

import app.typeconverters.ListConverter
import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.database.models.excursions.details.TourGuideLanguage

class TourGuideLanguageListType : ListConverter<TourGuideLanguage>() {
    override fun typeReference(): TypeReference<List<TourGuideLanguage>> {
        return TourGuideLanguageListTypeReference()
    }

    /**
     * Subclassing TypeReference records List<TourGuideLanguage> as a generic supertype that
     * erasure cannot remove.
     */
    private class TourGuideLanguageListTypeReference : TypeReference<List<TourGuideLanguage>>()
}
