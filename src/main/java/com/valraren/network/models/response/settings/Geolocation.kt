/*
 * Holds a nullable isActive flag for geolocation, bound by Jackson.
 */
package com.valraren.network.models.response.settings

import com.fasterxml.jackson.annotation.JsonProperty

data class Geolocation(
    @JsonProperty("isActive")
    var isActive: Boolean?
)
