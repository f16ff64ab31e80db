/*
 * Wraps the settings payload read from the "payload" key and exposes each section through
 * properties that forward to it, returning null when the payload is absent.
 */
package com.valraren.network.models.response.settings

import com.fasterxml.jackson.annotation.JsonProperty

class SettingsResponse(
    @field:JsonProperty("payload") val payload: SettingsResponsePayload? = null,
) {
    val flightCheckInSettings: FlightCheckInSettings? get() = payload?.flightCheckInSettings
    val weblinks: Weblinks? get() = payload?.weblinks
    val analytics: AnalyticsWhiteList? get() = payload?.analytics
    /**
     * Renames the payload's nativeReview section.
     */
    val review: Review? get() = payload?.nativeReview
    val abTests: AbTests? get() = payload?.abTests
    val carriers: List<FlightCarrier>? get() = payload?.carriers
    val shortListing: ShortListing? get() = payload?.shortListing
    val inFlightEntertainment: InFlightEntertainment? get() = payload?.inFlightEntertainment
    val geolocation: Geolocation? get() = payload?.geolocation

    /**
     * Equality depends only on payload; hashCode matches it, giving 0 for a null payload.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SettingsResponse) return false
        return payload == other.payload
    }

    override fun hashCode(): Int = payload?.hashCode() ?: 0
}
