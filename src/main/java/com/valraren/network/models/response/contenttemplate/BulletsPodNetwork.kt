/*
 * Jackson model of a bullet block with an optional title, required text lines, and priority -1
 * when absent.
 */
package com.valraren.network.models.response.contenttemplate

import com.fasterxml.jackson.annotation.JsonProperty

data class BulletsPodNetwork(
    @JsonProperty("priority") val priority: Int = -1,
    @JsonProperty("title") val title: String? = null,
    @JsonProperty("text") val text: List<String>
)
