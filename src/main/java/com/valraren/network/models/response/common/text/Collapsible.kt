/*
 * Jackson-bound model of collapse settings; absent fields default to type COLLAPSED and null
 * truncation limits.
 */
package com.valraren.network.models.response.common.text

import com.fasterxml.jackson.annotation.JsonProperty

data class Collapsible(

    @JsonProperty("type")
    val type: String = "COLLAPSED",

    @JsonProperty("truncateWhen")
    val truncateWhen: Int? = null,

    @JsonProperty("truncateTo")
    val truncateTo: Int? = null
)
