/*
 * Models an ancillary product read by Jackson, with every field nullable; the JSON key "sections"
 * fills ancillarySections.
 */
package com.valraren.network.models.response.booking.garda.cyrovia

import com.fasterxml.jackson.annotation.JsonProperty

data class Ancillary(
    @JsonProperty("title") val title: String?,
    @JsonProperty("productType") val productType: String?,
    @JsonProperty("subTitle") val subTitle: String?,
    @JsonProperty("sections") val ancillarySections: List<AncillarySection>?,
)
