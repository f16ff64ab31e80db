/*
 * Holds one block of content bound from JSON by Jackson: an optional title and collapse settings,
 * plus optional lists of images, text items, links and calls to action.
 */
package com.valraren.database.models.common

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.database.models.CallToAction
import com.valraren.database.models.common.image.ImageResponse
import com.valraren.database.models.common.text.Collapsible
import com.valraren.database.models.common.text.LinkItem
import com.valraren.database.models.common.text.TextItemsNetwork

/**
 * Every property is nullable and defaults to null, so readers must handle an absent list as well
 * as an empty one.
 */
data class GenericContentWithTextArray(
    @JsonProperty("collapsible")
    val collapsible: Collapsible? = null,
    @JsonProperty("title")
    val title: String? = null,

    @JsonProperty("images")
    val images: List<ImageResponse>? = null,

    @JsonProperty("text")
    val text: List<TextItemsNetwork>? = null,

    @JsonProperty("links")
    val links: List<LinkItem>? = null,

    @JsonProperty("ctas")
    val ctas: List<CallToAction>? = null
)
