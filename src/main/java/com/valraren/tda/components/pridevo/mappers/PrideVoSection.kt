/*
 * A closed set of twelve singleton section keys that PrideVoDataMapperImpl passes to buildSections
 * to choose which part of the details screen to build. Declaration order here does not set display
 * order.
 */
package com.valraren.tda.components.pridevo.mappers

sealed class PrideVoSection {
    object OverviewSection : PrideVoSection()
    object AmenitiesSection : PrideVoSection()
    object DescriptionSection2 : PrideVoSection()
    object ExcursionsSection : PrideVoSection()
    object HighlightsSection : PrideVoSection()
    object MapSection : PrideVoSection()
    object ItinerarySection2 : PrideVoSection()
    object PriceSection : PrideVoSection()
    object FaqSection2 : PrideVoSection()
    object GallerySection : PrideVoSection()
    object ReviewsSection : PrideVoSection()
    object TravelInfoSection : PrideVoSection()
}
