/*
 * Jackson-mapped short-listing flags, native and active, both nullable and mutable.
 */
package com.valraren.network.models.response.settings

import com.fasterxml.jackson.annotation.JsonProperty

data class ShortListing(
    @JsonProperty("isNative")
    var isNative: Boolean?,
    @JsonProperty("isActive")
    var isActive: Boolean?
)
