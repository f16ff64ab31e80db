/*
 * Maps a registration reply onto Kotlin objects through Jackson, matching each field to its JSON
 * key; a required consent block sits beside optional guardian and kid lists.
 */
package com.valraren.network.models.response.hotel.activities.ralratix

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Callers must handle null guardians or kids separately from empty lists.
 */
data class RalraTixRegistrationResponse(
    @JsonProperty("consent")
    val consent: Consent,
    @JsonProperty("guardians")
    val guardians: List<Guardian>?,
    @JsonProperty("kids")
    val kids: List<Kid>?
) {
    /**
     * Dates stay raw strings, unparsed; only responsibilitiesUrl is non-nullable.
     */
    data class Consent(
        @JsonProperty("consentEndDate")
        val consentEndDate: String?,
        @JsonProperty("consentStartDate")
        val consentStartDate: String?,
        @JsonProperty("gdprConsentedDate")
        val gdprConsentedDate: String?,
        @JsonProperty("gdprKidsConsentedDate")
        val gdprKidsConsentedDate: String?,
        @JsonProperty("responsibilitiesConsentedDate")
        val responsibilitiesConsentedDate: String?,
        @JsonProperty("responsibilitiesUrl")
        val responsibilitiesUrl: String
    )

    data class Guardian(
        @JsonProperty("id")
        val id: Int,
        @JsonProperty("name")
        val name: String
    )

    /**
     * Same shape as Guardian, but kept a separate type.
     */
    data class Kid(
        @JsonProperty("id")
        val id: Int,
        @JsonProperty("name")
        val name: String
    )
}
