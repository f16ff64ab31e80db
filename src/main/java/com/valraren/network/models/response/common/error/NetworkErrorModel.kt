/*
 * Models an error payload read by Jackson, combining numeric status and code values, display
 * texts, call-to-action labels, an optional CallToAction and nested ErrorDetails.
 */
package com.valraren.network.models.response.common.error

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRootName
import com.valraren.network.models.response.common.cta.simplecta.CallToAction

/**
 * Jackson applies the "error" root name only when root wrapping or unwrapping is enabled on its
 * mapper. Some property names differ from their JSON keys: "type" fills updateType and
 * "appStoreLink" fills link.
 */
@JsonRootName("error")
data class NetworkErrorModel(
    @JsonProperty("status")
    val status: Int = 0,
    @JsonProperty("type")
    val updateType: String? = null,
    @JsonProperty("code")
    val code: Int = 0,
    @JsonProperty("title")
    val title: String? = null,
    @JsonProperty("subTitle")
    val subTitle: String? = null,
    @JsonProperty("appStoreLink")
    val link: String? = null,
    @JsonProperty("wipeCustomerData")
    val isWipeCustomerData: Boolean = false,
    @JsonProperty("ctaLabelUpdate")
    val ctaLabelUpdate: String? = null,
    @JsonProperty("ctaLabelLater")
    val ctaLabelLater: String? = null,
    @JsonProperty("cta")
    val cta: CallToAction? = null,
    @JsonProperty("ctaLabel")
    val ctaLabel: String? = null,
    @JsonProperty("message")
    val message: String? = null,
    @JsonProperty("errorDetails")
    val errorDetails: ErrorDetails? = null,
)
