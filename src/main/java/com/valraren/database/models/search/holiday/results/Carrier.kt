/*
 * Holds a carrier's name, code and carrierCode as mutable, nullable properties that Jackson binds
 * to matching JSON keys.
 */
package com.valraren.database.models.search.holiday.results

import com.fasterxml.jackson.annotation.JsonProperty

data class Carrier(
    @JsonProperty("name")
    var name: String? = null,
    @JsonProperty("code")
    var code: String? = null,
    @JsonProperty("carrierCode")
    var carrierCode: String? = null
)
