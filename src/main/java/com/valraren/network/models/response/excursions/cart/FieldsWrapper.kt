/*
 * Groups common Field models under an id; built with no arguments it is an empty wrapper.
 */
package com.valraren.network.models.response.excursions.cart

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.fields.Field

data class FieldsWrapper(
    @JsonProperty("id") val id: String = "",
    @JsonProperty("fields") val fields: List<Field> = emptyList()
)
