/*
 * Describes one node of a category tree; a node can nest child categories and list its own
 * products.
 */
package com.valraren.network.models.response.flight.availableproducts

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * id and name are non-null with empty defaults, while images, categories and products default to
 * null, so null and empty differ.
 */
data class Category(

    @JsonProperty(required = true, value = "id")
    val id: String = "",

    @JsonProperty(required = true, value = "name")
    val name: String = "",

    @JsonProperty("displayChildCategoriesAsFilters")
    val displayChildCategoriesAsFilters: Boolean = false,

    @JsonProperty("images")
    val images: List<String>? = null,

    @JsonProperty("categories")
    val categories: List<Category>? = null,

    @JsonProperty("products")
    val products: List<Product>? = null,
)
