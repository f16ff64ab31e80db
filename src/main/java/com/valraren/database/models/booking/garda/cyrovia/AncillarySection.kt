/*
 * One entry in an Ancillary's sections list, naming the product by type, subtype, service id and
 * name, and nesting its AncillaryDetails.
 */
package com.valraren.database.models.booking.garda.cyrovia

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON key thumbnail binds to imageUrl, so this renamed property depends on its annotation.
 */
data class AncillarySection(
    @JsonProperty("productType") val productType: String?,
    @JsonProperty("productSubType") val productSubType: String?,
    @JsonProperty("title") val title: String?,
    @JsonProperty("subTitle") val subTitle: String?,
    @JsonProperty("thumbnail") val imageUrl: String?,
    @JsonProperty("ancillaryDetails") val ancillaryDetails: AncillaryDetails?,
    @JsonProperty("serviceId") val serviceId: String?,
    @JsonProperty("productName") val productName: String?,
)
