/*
 * One block of ancillary information: a header, an intro and a body, each nullable.
 */
package com.valraren.network.models.response.booking.garda.cyrovia

import com.fasterxml.jackson.annotation.JsonProperty

data class AncillaryInfoSection(
    @JsonProperty("header") val header: String?,
    @JsonProperty("intro") val intro: String?,
    @JsonProperty("body") val body: String?,
)
