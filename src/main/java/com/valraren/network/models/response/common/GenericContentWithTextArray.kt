/*
 * Carries optional display content read from JSON, shaped like GenericContentNetwork except that
 * text holds a list of text item sets and a list of simple calls to action is added. Every
 * property is left null when it is missing from the payload.
 */
package com.valraren.network.models.response.common

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.simplecta.CallToAction
import com.valraren.network.models.response.common.image.ImageResponse
import com.valraren.network.models.response.common.text.Collapsible
import com.valraren.network.models.response.common.text.LinkItem
import com.valraren.network.models.response.common.text.TextItemsNetwork

data class GenericContentWithTextArray(
    @JsonProperty("collapsible") val collapsible: Collapsible? = null,
    @JsonProperty("title") val title: String? = null,
    @JsonProperty("images") val images: List<ImageResponse>? = null,
    @JsonProperty("text") val text: List<TextItemsNetwork>? = null,
    @JsonProperty("links") val links: List<LinkItem>? = null,
    @JsonProperty("ctas") val ctas: List<CallToAction>? = null
)
