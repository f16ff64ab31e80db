/*
 * Holds one JSON category read through Jackson; child categories under the "categories" key reuse
 * this type, so a tree of any depth maps recursively.
 */
package com.valraren.tda.data.storage.provider.tables.valmelio.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All three lists default to null, not empty, so callers must handle both.
 */
data class ValmeLioCategory(
    @JsonProperty("categoryId")
    val categoryId: String = "",

    @JsonProperty("name")
    val name: String = "",

    @JsonProperty("displayChildCategoriesAsFilters")
    val displayChildCategoriesAsFilters: Boolean = false,

    @JsonProperty("images")
    val images: List<String>? = null,

    @JsonProperty("categories")
    val subCategories: List<ValmeLioCategory>? = null,

    @JsonProperty("products")
    val products: List<ValmeLioProduct>? = null,
)
