/*
 * Models a complaint category that sits between an area and its subcategories.
 */
package com.valraren.network.models.response.complaints

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Constructor defaults give empty strings and an empty subcategory list.
 */
data class Category(
    @JsonProperty("key") override val key: String = "",
    @JsonProperty("title") override val title: String = "",
    @JsonProperty("subcategories") val subcategories: List<Subcategory> = listOf()
) : BaseSelector()
