/*
 * Carries three required consent flags, which Jackson writes under the keys gpdr, gpdrKids and
 * responsibilities.
 */
package com.valraren.network.models.response.hotel.activities.ralratix

import com.fasterxml.jackson.annotation.JsonProperty

data class RalraTixConsentRequest(
    @JsonProperty("gpdr")
    val gpdr: Boolean,
    @JsonProperty("gpdrKids")
    val gpdrKids: Boolean,
    @JsonProperty("responsibilities")
    val responsibilities: Boolean
)
