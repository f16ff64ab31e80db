/*
 * Jackson-mapped support contacts, both optional and null when absent; email holds a list,
 * phoneNumber one string.
 */
package com.valraren.network.models.response.excursions.order

import com.fasterxml.jackson.annotation.JsonProperty

data class Support(
    @JsonProperty(
        "email"
    )
    val email: List<String>? = null,

    @JsonProperty(
        "phoneNumber"
    )
    val phoneNumber: String? = null
)
