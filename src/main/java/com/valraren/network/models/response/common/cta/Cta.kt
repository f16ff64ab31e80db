/*
 * A plain call-to-action read by Jackson, with title, target and style marked required and an
 * optional map of string params.
 */
package com.valraren.network.models.response.common.cta

import com.fasterxml.jackson.annotation.JsonProperty

data class Cta(

    @JsonProperty(required = true, value = "title")
    val title: String,

    @JsonProperty(required = true, value = "target")
    val target: String,

    @JsonProperty(required = true, value = "style")
    val style: String,

    @JsonProperty("params")
    val params: Map<String, String>?,

)
