package com.valraren.network.models.request.excursions.cart

import com.fasterxml.jackson.annotation.JsonProperty

/**
 *  Identifier with a map of field names to values.
 **/
data class FieldsWrapper(
    @JsonProperty("id")
    val id: String,

    @JsonProperty("fields")
    val fields: Map<String, String>
)
