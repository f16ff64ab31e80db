/*
 * Holds a passenger's first and last name as read from JSON; either may be null.
 */
package com.valraren.network.models.response.customeraccount

import com.fasterxml.jackson.annotation.JsonProperty

data class PaxDetailsResponse(
    @JsonProperty("firstName")
    val firstName: String?,
    @JsonProperty("lastName")
    val lastName: String?
)
