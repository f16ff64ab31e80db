/*
 * Jackson-bound button with nullable title, action and actionType; Prompt holds a list of these.
 */
package com.valraren.network.models.response.settings

import com.fasterxml.jackson.annotation.JsonProperty

data class Button(
    @JsonProperty("title")
    var title: String?,
    @JsonProperty("action")
    var action: String?,
    @JsonProperty("actionType")
    var actionType: String?
)
