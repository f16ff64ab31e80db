/*
 * Jackson-mapped text block in an ancillary's info sections, holding a header, a short intro and a
 * body.
 */
package com.valraren.database.models.booking.garda.cyrovia

import com.fasterxml.jackson.annotation.JsonProperty

data class AncillaryInfoSection(
    @JsonProperty("header") val header: String?,
    @JsonProperty("intro") val intro: String?,
    @JsonProperty("body") val body: String?,
)
