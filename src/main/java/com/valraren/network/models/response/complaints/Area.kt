/*
 * Models a complaint area that Jackson reads, with its categories nested inside.
 */
package com.valraren.network.models.response.complaints

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Constructor defaults give empty strings and an empty category list.
 */
data class Area(
    @JsonProperty("key") override val key: String = "",
    @JsonProperty("title") override val title: String = "",
    @JsonProperty("categories") val categories: List<Category> = listOf()
) : BaseSelector()
