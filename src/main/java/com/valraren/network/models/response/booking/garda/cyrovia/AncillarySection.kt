/*
 * Maps one ancillary product section from JSON, including its type, titles, image, nested details
 * and service id.
 */
package com.valraren.network.models.response.booking.garda.cyrovia

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON key "thumbnail" fills imageUrl; no field has a default value.
 */
data class AncillarySection(
    @JsonProperty("productType") val productType: String?,
    @JsonProperty("productSubType") val productSubType: String?,
    @JsonProperty("title") val title: String?,
    @JsonProperty("subTitle") val subTitle: String?,
    @JsonProperty("thumbnail") val imageUrl: String?,
    @JsonProperty("ancillaryDetails") val ancillaryDetails: AncillaryDetails?,
    @JsonProperty("serviceId") val serviceId: String?,
    @JsonProperty("productName") val productName: String?
)
