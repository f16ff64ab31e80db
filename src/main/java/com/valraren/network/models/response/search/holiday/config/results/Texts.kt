/*
 * Holds the optional Price read from the JSON key price.
 */
package com.valraren.network.models.response.search.holiday.config.results

import com.fasterxml.jackson.annotation.JsonProperty

data class Texts(
    @JsonProperty("price")
    val price: Price?
)
