/*
 * Carries a block of display content read from JSON: a title, images, one set of text items, links
 * and a collapsible setting. Every property is optional and is left null when it is missing from
 * the payload.
 */
package com.valraren.network.models.response.common

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.image.ImageResponse
import com.valraren.network.models.response.common.text.Collapsible
import com.valraren.network.models.response.common.text.LinkItem
import com.valraren.network.models.response.common.text.TextItemsNetwork

data class GenericContentNetwork(
    @JsonProperty("collapsible") val collapsible: Collapsible? = null,
    @JsonProperty("title") val title: String? = null,
    @JsonProperty("images") val images: List<ImageResponse>? = null,
    @JsonProperty("text") val text: TextItemsNetwork? = null,
    @JsonProperty("links") val links: List<LinkItem>? = null
)
