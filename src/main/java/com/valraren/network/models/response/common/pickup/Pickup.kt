/*
 * Holds a pickup group mapped from JSON by Jackson: a type code, its display title and a nested
 * list of Item entries.
 */
package com.valraren.network.models.response.common.pickup

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Representation of pickup item.
 */
data class Pickup(
    @JsonProperty(value = "type", required = true)
    val type: String = "",
    @JsonProperty(value = "typeTitle", required = true)
    val typeTitle: String = "",
    @JsonProperty(value = "items", required = true)
    val items: List<Item> = emptyList()
) {
    /**
     * One pickup entry; id and name default to empty strings, while latitude and longitude stay
     * null when the JSON omits them.
     */
    data class Item(
        @JsonProperty(value = "id", required = true)
        val id: String = "",
        @JsonProperty(value = "name", required = true)
        val name: String = "",
        @JsonProperty("latitude")
        val latitude: Float? = null,
        @JsonProperty("longitude")
        val longitude: Float? = null
    )
}
