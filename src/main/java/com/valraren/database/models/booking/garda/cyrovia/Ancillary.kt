/*
 * Jackson-mapped group of ancillary products, with a title, subtitle and product type, holding its
 * list of AncillarySection entries.
 */
package com.valraren.database.models.booking.garda.cyrovia

import com.fasterxml.jackson.annotation.JsonProperty

data class Ancillary(
    @JsonProperty("title") val title: String?,
    @JsonProperty("productType") val productType: String?,
    @JsonProperty("subTitle") val subTitle: String?,
    @JsonProperty("sections") val ancillarySections: List<AncillarySection>?,
)
