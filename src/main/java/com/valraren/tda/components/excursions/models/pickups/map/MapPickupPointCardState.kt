package com.valraren.tda.components.excursions.models.pickups.map

/**
 * Card state on the map: exactly one of loading, error or selected point at a time.
 */
sealed class MapPickupPointCardState {

    /**
     * Loading sate model
     *
     * @property isLoading flag for loading
     */
    data class Loading(val isLoading: Boolean): MapPickupPointCardState()

    /**
     * Error state model
     *
     * @property title title
     * @property message message
     * @property ctaTitle CTA title
     */
    data class Error(val title: String, val message: String, val ctaTitle: String): MapPickupPointCardState()

    /**
     * Data model
     *
     * @property details details
     */
    data class PointSelected(val details: ExcursionPickupMapMarkerModel): MapPickupPointCardState()
}
