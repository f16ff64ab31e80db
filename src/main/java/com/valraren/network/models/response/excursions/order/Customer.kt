package com.valraren.network.models.response.excursions.order

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * @param email customer email address.
 * @param firstname user first name.
 * @param lastname user last name.
 */
data class Customer (
    @JsonProperty(required = true, value = "email") val email: String,
    @JsonProperty(required = true, value = "firstname") val firstname: String,
    @JsonProperty(required = true, value = "lastname") val lastname: String
)
