/*
 * Holds the update prompt details from a response, with JSON keys such as appStoreLink and type
 * mapped onto differently named properties.
 */
package com.valraren.network.models.response.common.update

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Apart from code and the wipe flag, every field may be null.
 */
data class Update(
    @JsonProperty("type") val updateType: String?,
    @JsonProperty("wipeCustomerData") val isWipeCustomerData: Boolean,
    @JsonProperty("code") val code: Int,
    @JsonProperty("title") val title: String?,
    @JsonProperty("subTitle") val subTitle: String?,
    @JsonProperty("appStoreLink") val link: String?,
    @JsonProperty("ctaLabelUpdate") val ctaLabelUpdate: String?,
    @JsonProperty("ctaLabelLater") val ctaLabelLater: String?,
)
