/*
 * Carries an app update notice mapped from JSON, with its type, code, texts, a store link and
 * labels for the update and later buttons.
 */
package com.valraren.database.models.common.update

import com.fasterxml.jackson.annotation.JsonProperty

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
