/*
 * Gives NullableListConverter a Jackson type token for List<ItinerarySection>, so that the element
 * type survives generic erasure.
 */
package app.itinerary.types

import app.typeconverters.NullableListConverter
import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.network.models.response.itinerary.ItinerarySection

/**
 * a converter to convert a list of itinerarySection.
 */
class ItinerarySectionListType : NullableListConverter<ItinerarySection>() {

    /**
     * Each call creates a new token.
     */
    override fun typeReference(): TypeReference<List<ItinerarySection>>
        = ItinerarySectionListTypeReference()

    /**
     * Subclassing TypeReference records List<ItinerarySection> as the generic superclass type that
     * Jackson reads.
     */
    private class ItinerarySectionListTypeReference :
        TypeReference<List<ItinerarySection>>()
}
