/*
 * A call to action read from JSON: text, a target, a style and optional string parameters.
 */
package com.valraren.network.models.response.boardingpass.status

import com.fasterxml.jackson.annotation.JsonProperty

data class Cta(
    @JsonProperty(required = true, value = "title")
    val title: String,
    @JsonProperty(required = true, value = "subtitle")
    val subtitle: String?,
    @JsonProperty(required = true, value = "target")
    val target: String,
    @JsonProperty(required = true, value = "style")
    val style: Style,
    @JsonProperty("params")
    val params: Map<String, String>?
) {
    /**
     * JSON style values must spell these constant names exactly.
     */
    enum class Style {
        PRIMARY,
        SECONDARY,
        TERTIARY
    }
}
