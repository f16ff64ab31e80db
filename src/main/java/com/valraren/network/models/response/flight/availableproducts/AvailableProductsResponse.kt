/*
 * Top level of the available products payload: a list of Category trees.
 */
package com.valraren.network.models.response.flight.availableproducts

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The empty default applies only when no categories argument is given.
 */
data class AvailableProductsResponse(

    @JsonProperty(required = true, value = "categories")
    val categories: List<Category> = listOf(),
)
